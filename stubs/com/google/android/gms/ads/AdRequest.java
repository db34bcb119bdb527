/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            // Carries nothing, unlike the SDK's request, which can hold targeting such as
            // keywords.
            return new AdRequest();
        }
    }
}
