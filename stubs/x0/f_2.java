/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package x0;

import com.google.android.gms.ads.AdRequest;

/** AdRequest under its short name; a_2 is its builder and c() builds. */
public class f_2 extends AdRequest {

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
