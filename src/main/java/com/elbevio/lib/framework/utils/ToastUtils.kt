/*
 * Shows short toasts through the application instance, from either literal text or a string
 * resource id.
 */
package com.elbevio.lib.framework.utils

import android.widget.Toast

import com.elbevio.lib.framework.ui.BaseApplication

object ToastUtils {

    fun showShort(str: String) {
        Toast.makeText(BaseApplication.getInstance(), str, Toast.LENGTH_SHORT).show()
    }

    fun showShort(strId: Int) {
        Toast.makeText(BaseApplication.getInstance(), strId, Toast.LENGTH_SHORT).show()
    }
}
