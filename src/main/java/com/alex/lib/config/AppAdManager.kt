/*
 * Keeps one process-wide debug flag, set when app-open ads are started, and lets log write to
 * Logcat only while it is true.
 */
package com.alex.lib.config

import android.app.Application
import android.util.Log

object AppAdManager {
    private const val TAG = "AppAdManager"
    /**
     * Stays false until initAdmobId runs, so earlier log calls print nothing.
     */
    private var isDebug = false

    /**
     * Called once, in the main process: keeps the debug flag and starts the app-open ads.
     */
    fun initAdmobId(application: Application, isDebug: Boolean, openAdSid: String) {
        this.isDebug = isDebug
        AppOpenManager(application, openAdSid)
    }

    fun log(msg: String) {
        if (isDebug) {
            Log.d(TAG, msg)
        }
    }
}
