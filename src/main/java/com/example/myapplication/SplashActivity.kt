/*
 * Splash screen on AbsSplashActivity that supplies the app logo and an ad unit id, then opens the
 * tab screen.
 */
package com.example.myapplication

import android.content.Intent
import com.alex.lib.activity.AbsSplashActivity
import com.example.myapplication.ui.main.BottomTabActivity

class SplashActivity : AbsSplashActivity() {
    override fun toNextPage() {
        startActivity(Intent(this, BottomTabActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the tab screen does not
        // return here.
        finish()
    }

    override fun getAppIconResId(): Int = R.mipmap.logo

    override fun getAdSId(): String {
        return "YOUR_AD_UNIT_ID"
    }
}
