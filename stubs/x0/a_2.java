/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package x0;

import com.google.android.gms.ads.AdError;

/** AdError under its short name. */
public class a_2 extends AdError {
}
