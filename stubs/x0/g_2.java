/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package x0;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/** AdSize under its short name. */
public class g_2 extends AdSize {

    private g_2(int widthDp) {
        super(widthDp);
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }
}
