/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads;

/** Told what a full-screen ad did; every method is an empty default. */
public abstract class FullScreenContentCallback {

    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad was shown. */
    public void e() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
