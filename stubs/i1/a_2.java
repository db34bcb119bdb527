/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package i1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import x0.f_2;
import x0.j_2;
import x0.k_2;

/** InterstitialAd under its short name: b() loads, c() sets the callback, e() shows. */
public class a_2 extends InterstitialAd {

    public static void b(Context context, String adUnitId, f_2 request, final b_2 callback) {
        load(context, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                callback.b(new a_2());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                callback.a(new k_2(loadAdError.c()));
            }
        });
    }

    public void c(j_2 callback) {
        setFullScreenContentCallback(callback);
    }

    public void e(Activity activity) {
        show(activity);
    }
}
