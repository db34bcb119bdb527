/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package p1;

import com.google.android.gms.ads.rewarded.RewardItem;

/** RewardItem under its short name. */
public class a_2 extends RewardItem {
}
