/*
 * Runs every shared ScreenTest case on the backgrounds grid, passing the preference key that
 * stores position 1's lock and the drawables bg2 and bg3, which positions 1 and 2 must open. It
 * adds the checks particular to this grid: twenty equally tall cells, five locks, and free taps
 * opening the crop screen.
 */
package com.evrorex.ramadanmubarakphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.evrorex.ramadanmubarakphotoframes.Activity.BackgroundsActivity;
import com.evrorex.ramadanmubarakphotoframes.Activity.CropLandscapeActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class BackgroundsActivityTest extends ScreenTest {

    public BackgroundsActivityTest() {
        super(BackgroundsActivity.class, "oneValue", R.drawable.bg2, R.drawable.bg3);
    }

    @Test
    public void browseShowsTwentyCellsLocksAndBanner() {
        BackgroundsActivity backgrounds = launch(BackgroundsActivity.class);
        assertEquals("Backgrounds", backgrounds.getSupportActionBar().getTitle());
        assertEquals(20, cellCount(backgrounds));
        List<Integer> locked = Arrays.asList(1, 4, 9, 12, 17);
        int width = backgrounds.getResources().getDisplayMetrics().widthPixels;
        for (int position = 0; position < 20; position++) {
            assertEquals("position " + position, locked.contains(position), locked(backgrounds, position));
            // Every cell is a third of the screen width tall. For example, 1080 pixels wide gives
            // 360.
            assertEquals(width / 3, cellHeight(backgrounds, position));
        }
        assertBanner(backgrounds);
    }

    @Test
    public void freeBackgroundOpensTheCropScreen() throws Exception {
        BackgroundsActivity backgrounds = launch(BackgroundsActivity.class);
        tap(backgrounds, 0); // through the interstitial
        // Runs the posted interstitial load and its immediate dismissal so the crop screen gets
        // started.
        idle();
        Intent opened = opened(backgrounds);
        assertEquals(CropLandscapeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(R.drawable.bg1, shownImage(opened));
        // Position 19 opens bg20 because the shown drawable is always the position plus one.
        tap(backgrounds, 19);
        assertEquals(R.drawable.bg20, shownImage(opened(backgrounds)));
        assertFalse(backgrounds.isFinishing());
    }
}
