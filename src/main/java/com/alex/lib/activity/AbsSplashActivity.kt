/*
 * Shows a splash screen with the app icon, starts loading an interstitial through
 * AppSplashAdHelper, and after a fixed delay hands control to the subclass's toNextPage.
 * Subclasses supply the icon, the ad unit id and the navigation step, and the pending navigation
 * is dropped in onDestroy.
 */
package com.alex.lib.activity

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.alex.ad.R
import com.alex.lib.ad.AppAdView
import com.alex.lib.config.AppSplashAdHelper
import com.elbevio.lib.framework.ui.BaseActivity

abstract class AbsSplashActivity : BaseActivity() {
    lateinit var ad: AppAdView
    /**
     * The delayed navigation is posted through this handler, so clearing it in onDestroy is what
     * cancels it.
     */
    var mHandler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adlib_activity_splash)
        initViewsAndListener()
    }

    //appicon res
    @DrawableRes
    abstract fun getAppIconResId(): Int

    abstract fun getAdSId(): String
    abstract fun toNextPage()


    private fun initViewsAndListener() {
        findViewById<ImageView>(R.id.adlib_img_appicon).setImageResource(
            getAppIconResId()
        )
        // Loads without forcing a show; the helper keeps the ad rather than showing it if the top
        // activity's class name contains "splash".
        AppSplashAdHelper.loadSplashAd(this, getAdSId())
        adProxy()
    }

    private fun adProxy() {
        // Leaves the splash 2500 ms after creation, whether or not the ad has loaded, unless it is
        // destroyed first.
        mHandler.postDelayed({ toNextPage() }, 2500)
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, including the queued toNextPage
        // call.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
