/*
 * Base application that sets up the ad library in onCreate, passing the subclass's open-ad id and
 * debug flag, but only in the main process.
 */
package com.alex.lib.base

import com.alex.lib.config.AppAdManager
import com.elbevio.lib.framework.ui.BaseApplication
import com.elbevio.lib.framework.utils.MultiProcessUtil

abstract class AdApplication : BaseApplication() {
    abstract fun getOpenAdSid(): String
    abstract fun isAdDebugMode(): Boolean
    override fun onCreate() {
        super.onCreate()
        // only the main process initializes the ad SDK
        if (MultiProcessUtil.isMainProcess(this)) {
            AppAdManager.initAdmobId(this, isAdDebugMode(), getOpenAdSid())
        }
    }
}
