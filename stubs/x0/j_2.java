/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package x0;

import com.google.android.gms.ads.FullScreenContentCallback;

/** FullScreenContentCallback under its short name; c() is the failed show. */
public abstract class j_2 extends FullScreenContentCallback {

    public void c(a_2 adError) {
    }
}
