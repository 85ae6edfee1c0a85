/*
 * Tracks activities app-wide once registered as lifecycle callbacks. Each created activity is
 * added to ActivityStack and each destroyed one is removed. currentActivity follows the most
 * recently started or resumed activity.
 */
package com.elbevio.lib.framework.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppLifeCycle : Application.ActivityLifecycleCallbacks {

    private var currentActivity : Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.getInstance().addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared on any destroy, even when the destroyed activity is not the one held here.
        currentActivity = null
        ActivityStack.getInstance().removeActivity(activity)
    }

}
