/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public abstract void onAdLoaded(RewardedAd ad);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
