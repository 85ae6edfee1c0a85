/*
 * Loads interstitial ads for the splash flow and decides whether to show each one at once or hold
 * it for a later showAd call. With showWhenGetAd set, a loaded ad is shown immediately. Otherwise,
 * if the top activity's class name contains "splash", the ad is stored in mInterstitialAd for
 * showAd(activity). In every other case it is shown on the given context. Each held ad replaces
 * the previous one.
 */
package com.alex.lib.config

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.elbevio.lib.framework.utils.ActivityStack

object AppSplashAdHelper {
    private var mInterstitialAd: InterstitialAd? = null

    fun loadSplashAd(context: Context, sid: String) {
        loadSplashAd(context, sid, false)
    }

    fun loadSplashAd(context: Context, sid: String, showWhenGetAd: Boolean) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, sid, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                if (showWhenGetAd) {
                    addListener(interstitialAd)
                    // Precondition: context must be an Activity here, or the cast throws
                    // ClassCastException.
                    showAd(interstitialAd, context as Activity)
                    return
                }
                val activity = ActivityStack.getInstance().topActivity
                if (activity != null) {
                    // The match ignores case, so names such as "MySplashActivity" or
                    // "SPLASHScreen" both keep the ad for later.
                    if (activity.javaClass.simpleName.contains("splash", ignoreCase = true)) {
                        mInterstitialAd = interstitialAd
                        addListener(mInterstitialAd)
                    } else {
                        addListener(interstitialAd)
                        showAd(interstitialAd, context as Activity)
                    }
                } else {
                    addListener(interstitialAd)
                    showAd(interstitialAd, context as Activity)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
        })
    }

    fun addListener(ad: InterstitialAd?) {
        ad?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {}
        }
    }

    fun showAd(activity: Activity?) {
        showAd(mInterstitialAd, activity)
    }

    fun showAd(ad: InterstitialAd?, activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            // Falls back to the top activity from ActivityStack when the given one is null,
            // finishing or destroyed.
            ad?.show(ActivityStack.getInstance().topActivity)
        } else {
            ad?.show(activity)
        }
    }
}
