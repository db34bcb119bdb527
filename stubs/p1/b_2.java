/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package p1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import x0.f_2;
import x0.j_2;
import x0.k_2;
import x0.n_2;

/** RewardedAd under its short name: b() loads, c() sets the callback, d() shows. */
public class b_2 extends RewardedAd {

    public static void b(Context context, String adUnitId, f_2 request, final c_2 callback) {
        load(context, adUnitId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                callback.b(new b_2());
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

    public void d(Activity activity, final n_2 listener) {
        show(activity, rewardItem -> listener.a(new a_2()));
    }
}
