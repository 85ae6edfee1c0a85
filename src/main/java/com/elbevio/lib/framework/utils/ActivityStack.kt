/*
 * Process-wide list of activities; each addActivity needs a matching removeActivity, and
 * topActivity reads the last one added.
 */
package com.elbevio.lib.framework.utils

import android.app.Activity

/**
 * The live activities in the order they were created; AppLifeCycle keeps it up to date.
 */
class ActivityStack private constructor() {

    /**
     * Not synchronized; duplicates are kept, and remove drops only the first match.
     */
    private val activities = ArrayList<Activity>()

    // The newest live activity, or null when there is none.
    val topActivity: Activity?
        get() = activities.lastOrNull()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        // Removing an activity not in the list does nothing.
        activities.remove(activity)
    }

    companion object {
        private val instance = ActivityStack()

        fun getInstance(): ActivityStack = instance
    }
}
