/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;

import x0.f_2;

/** The banner view the activities place in ad_view_container. */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    /** loadAd under its short name. */
    public void b(f_2 request) {
        loadAd(request);
    }
}
