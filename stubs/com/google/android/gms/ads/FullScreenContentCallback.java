/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads;

/** Told what a full-screen ad did; every method is an empty default. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
