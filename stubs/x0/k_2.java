/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package x0;

import com.google.android.gms.ads.LoadAdError;

/** LoadAdError under its short name. */
public class k_2 extends LoadAdError {

    public k_2(String message) {
        super(message);
    }
}
