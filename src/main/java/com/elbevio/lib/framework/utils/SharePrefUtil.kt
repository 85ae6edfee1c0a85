/*
 * Wraps one private preferences file named "config". It is opened lazily and cached in sp for all
 * later calls. Each method also stores the application instance in the public context field.
 */
package com.elbevio.lib.framework.utils

import android.content.Context
import android.content.SharedPreferences

import com.elbevio.lib.framework.ui.BaseApplication

/**
 * sharePreference 操作类
 */
object SharePrefUtil {
    private val tag = SharePrefUtil::class.java.simpleName
    private var sp: SharedPreferences? = null
    var context: Context? = null
    private const val SP_NAME = "config"
    fun saveString(key: String?, value: String?) {
        context = BaseApplication.getInstance()
        if (sp == null) {
            // Opened once from the application instance in private mode, then reused by every
            // call.
            sp =context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) //私有模式
        }
        // commit writes synchronously, so the value is on disk when this returns.
        sp!!.edit().putString(key, value).commit()
    }

    fun getString(key: String?, defValue: String?): String? {
        context = BaseApplication.getInstance()
        if (sp == null) {
            sp = context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) //私有模式
        }
        // Returns defValue when the key is absent.
        return sp!!.getString(key, defValue)
    }

    /**
     * 清理文件
     */
    fun clear(context: Context) {
        this.context = BaseApplication.getInstance()
        if (sp == null) {
            // When sp is still unset, the file is opened through the passed context rather than
            // the application instance.
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) //私有模式
        }
        sp!!.edit().clear().commit()
    }
}
