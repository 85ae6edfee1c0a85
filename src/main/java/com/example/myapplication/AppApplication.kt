/*
 * Supplies the AdApplication base with its ad settings and keeps ad debug mode switched off.
 */
package com.example.myapplication

import com.alex.lib.base.AdApplication

class AppApplication : AdApplication() {

    override fun isAdDebugMode(): Boolean = false


    override fun getOpenAdSid(): String {
        return ""
    }
}
