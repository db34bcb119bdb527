/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads;

/** Why an ad failed to show. */
public class AdError {
}
