/*
 * Reuses LandscapeActivity's single-image screen and changes only the prefix of the drawable name
 * it looks up.
 */
package com.evrorex.ramadanmubarakphotoframes.Activity;

/**
 * The crop screen BackgroundsActivity opens: shows background N+1 for AppGlobals.selectedPosition N.
 */
public class CropLandscapeActivity extends LandscapeActivity {

    @Override
    protected String imagePrefix() {
        return "bg";
    }
}
