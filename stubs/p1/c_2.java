/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package p1;

import x0.k_2;

/** RewardedAdLoadCallback under its short name: a() failed, b() loaded a b_2. */
public abstract class c_2 {

    public abstract void a(k_2 loadAdError);

    public abstract void b(Object ad);
}
