/*
 * Tells whether the calling process is the app's main process. It finds the running-process entry
 * with this pid and compares its name with the application's declared process name.
 */
package com.elbevio.lib.framework.utils

import android.app.ActivityManager
import android.content.Context

object MultiProcessUtil {

    fun isMainProcess(context: Context): Boolean {
        val pid: Int = android.os.Process.myPid()
        val processService = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in processService.runningAppProcesses) {
            if (info.pid == pid) { return getMainProcessName(context) == info.processName }
        }

        // No running entry had this pid.
        return false
    }

    /**
     * 返回主进程名字
     */
    fun getMainProcessName(context: Context): String? {
        return context.packageManager.getApplicationInfo(context.packageName, 0).processName
    }

}
