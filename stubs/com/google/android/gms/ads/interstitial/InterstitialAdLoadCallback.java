/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
