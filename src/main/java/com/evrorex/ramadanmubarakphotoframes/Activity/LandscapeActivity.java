/*
 * Builds the whole screen as one ImageView whose drawable is found by name at runtime, from a
 * prefix and the shared AppGlobals.selectedPosition, so each subclass changes at most the prefix.
 * The position must be set by the grid before this screen starts.
 */
package com.evrorex.ramadanmubarakphotoframes.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import util.AppGlobals;

/**
 * The editor for landscape frames. It shows the frame chosen in FramesActivity, frame N+1 for
 * AppGlobals.selectedPosition N. The other editors and the crop screen show theirs the same way.
 */
public class LandscapeActivity extends AppCompatActivity {

    /** Drawables are named this prefix and the item's number from 1. */
    protected String imagePrefix() {
        return "frame";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // Makes the view's bounds follow the drawable's aspect ratio rather than stretching it.
        image.setAdjustViewBounds(true);
        // Example: prefix "frame" and selectedPosition 0 look up "frame1", and position 21 looks
        // up "frame22". getIdentifier gives 0 when no drawable has that name.
        image.setImageResource(getResources().getIdentifier(
                imagePrefix() + (AppGlobals.selectedPosition + 1), "drawable", getPackageName()));
        setContentView(image);
    }
}
