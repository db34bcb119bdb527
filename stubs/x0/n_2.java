/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package x0;

/** OnUserEarnedRewardListener under its short name. */
public interface n_2 {
    void a(p1.a_2 rewardItem);
}
