/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** The banner view the activities place in ad_view_container. */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
