/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package i1;

import x0.k_2;

/** InterstitialAdLoadCallback under its short name: a() failed, b() loaded an a_2. */
public abstract class b_2 {

    public abstract void a(k_2 loadAdError);

    public abstract void b(Object ad);
}
