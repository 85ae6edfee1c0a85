/*
 * Application base that stores itself as a process-wide instance in onCreate and registers
 * activity tracking there.
 */
package com.elbevio.lib.framework.ui

import android.app.Application
import com.elbevio.lib.framework.utils.AppLifeCycle

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Keeps ActivityStack filled with the live activities.
        registerActivityLifecycleCallbacks(AppLifeCycle())
    }

    companion object {
        /**
         * lateinit, so getInstance throws UninitializedPropertyAccessException if called before
         * onCreate has run.
         */
        private lateinit var instance: BaseApplication

        fun getInstance(): BaseApplication = instance
    }
}
