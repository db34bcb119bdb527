/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad: shown, it grants the reward only when a test has set grantReward, then reports
 * itself dismissed. By default no reward is granted.
 */
public class RewardedAd {

    /** Set only by a test's own call. */
    public static boolean grantReward;

    private FullScreenContentCallback callback;

    /** Hands a loaded ad (or the failure a test set) to the callback, posted on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (LoadAdError.failLoadsWith != null) {
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.failLoadsWith));
            } else {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        callback.onAdShowedFullScreenContent();
        // Grants the reward only when grantReward is set, without showing any ad, while the SDK
        // calls the listener once the user has watched the rewarded ad.
        if (grantReward) {
            listener.onUserEarnedReward(new RewardItem());
        }
        callback.onAdDismissedFullScreenContent();
    }
}
