/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
 * serves: a plain replacement with only the members that the app calls. No ad service is reached.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.function.Consumer;

/** What the stand-in's app-open and interstitial ads share: loading and showing once. */
public abstract class StandInFullScreenAd {
    public static final String TAG = "Ads";
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers later on the main thread: an empty ad unit id fails, any other loads. */
    protected static void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        // Nothing is fetched: any non-empty id loads, unlike the real SDK, which requests an ad
        // and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError(1, "Invalid request: no ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Shows once: the plain ad closes at once. Again, or with no activity, it fails to show. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown || activity == null) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(2, shown ? "Ad already shown" : "No activity"));
            }
            return;
        }
        shown = true;
        Log.i(TAG, getClass().getSimpleName() + " " + adUnitId + " showed on " + activity.getClass().getSimpleName());
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            // Dismissal comes at once with nothing shown; the real SDK reports it when the user
            // closes the ad.
            callback.onAdDismissedFullScreenContent();
        }
    }
}
