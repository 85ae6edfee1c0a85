/*
 * Reads the running app's own version name from the package manager.
 */
package com.alex.lib.util

import android.content.Context

object AppHelper {

    /**
     * The installed package's versionName, or "" without a context. Callers pass false for
     * [unused]; it changes nothing.
     */
    fun getAppVersionName(context: Context?, unused: Boolean): String {
        if (context == null) return ""
        // A null versionName on the package info also gives an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
