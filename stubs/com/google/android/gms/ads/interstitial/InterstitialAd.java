/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** An interstitial: shown, it reports itself shown and at once dismissed, as if closed. */
public class InterstitialAd {

    private FullScreenContentCallback callback;

    /** Hands a loaded ad (or the failure a test set) to the callback, posted on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (LoadAdError.failLoadsWith != null) {
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.failLoadsWith));
            } else {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Displays nothing and reports dismissal at once, unlike the SDK, which calls
     * onAdDismissedFullScreenContent only after the user closes the ad.
     */
    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
