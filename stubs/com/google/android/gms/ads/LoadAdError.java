/*
 * Stand-in for the ad SDK, which is not served: no ad server is reached. See README.md.
 */
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public class LoadAdError {

    /** Set only by a test's own call: while not null, every load fails with this message. */
    public static String failLoadsWith;

    private final String message;

    /**
     * Message only; the SDK's error also has a code.
     */
    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
