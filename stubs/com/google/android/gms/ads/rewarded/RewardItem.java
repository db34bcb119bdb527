/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads.rewarded;

/** The reward a user earned; nothing reads it. */
public class RewardItem {
}
