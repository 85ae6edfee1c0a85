/*
 * Loads an app-open ad and shows it whenever the app process comes to the foreground. The
 * constructor registers for activity callbacks, which track the current activity, and for process
 * lifecycle events, whose ON_START calls showAdIfAvailable. That method shows the cached ad if it
 * is under four hours old and none is already showing. Otherwise it calls fetchAd, which loads a
 * new ad into appOpenAd and stamps loadTime. When a shown ad is dismissed or fails to show, the
 * cache is cleared and another load begins.
 */
package com.alex.lib.config

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenManager(
    private var application: Application?, private var sid: String
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private var appOpenAd: AppOpenAd? = null
    private var isShowingAd = false

    /**
     * Epoch milliseconds of the last successful load; it stays 0 until the first onAdLoaded.
     */
    private var loadTime: Long = 0

    init {
        if (application != null) {
            application!!.registerActivityLifecycleCallbacks(this)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Example: numHours 4 gives a 14,400,000 ms window, so an ad loaded 3 h ago (10,800,000 ms)
     * passes and one loaded 5 h ago fails.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    fun fetchAd() {
        AppAdManager.log("fetchAd")
        // Returns early when a fresh ad is already cached, so repeated foreground events do not
        // replace it.
        if (isAdAvailable()) {
            return
        }

        val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                AppAdManager.log("onAdLoaded")
                appOpenAd = ad
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                AppAdManager.log("LoadAdError "+loadAdError.toString())
            }
        }
        AppOpenAd.load(
            application, sid, getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    fun showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            AppAdManager.log(" showAdIfAvailable ")
            val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing the ad first makes isAdAvailable false, so the following fetchAd
                    // actually requests a new ad.
                    appOpenAd = null
                    isShowingAd = false
                    fetchAd()
                    AppAdManager.log("onAdDismissedFullScreenContent")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    fetchAd()
                }
                override fun onAdShowedFullScreenContent() {
                    AppAdManager.log("onAdShowedFullScreenContent")
                    isShowingAd = true
                }
            }
            appOpenAd?.setFullScreenContentCallback(fullScreenContentCallback)

            // The ad is shown on the last activity seen started or resumed; this field becomes
            // null after any activity is destroyed.
            appOpenAd?.show(currentActivity)
        } else {
            fetchAd()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        AppAdManager.log("OnLifecycleEvent onstart")
        showAdIfAvailable()
    }

    /**
     * Written only by the activity callbacks above and read only by showAdIfAvailable.
     */
    private var currentActivity: Activity? = null
}
