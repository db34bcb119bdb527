/*
 * Runs every shared ScreenTest case on the frames grid with its own key and drawables. It also
 * checks what differs from the backgrounds grid: thirty cells whose height depends on the frame
 * type, eight locks, and each type opening its own editor class.
 */
package com.evrorex.ramadanmubarakphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.evrorex.ramadanmubarakphotoframes.Activity.FramesActivity;
import com.evrorex.ramadanmubarakphotoframes.Activity.LandscapeActivity;
import com.evrorex.ramadanmubarakphotoframes.Activity.PortraitActivity;
import com.evrorex.ramadanmubarakphotoframes.Activity.SquareActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class FramesActivityTest extends ScreenTest {

    public FramesActivityTest() {
        super(FramesActivity.class, "frame_oneValue", R.drawable.frame2, R.drawable.frame3);
    }

    @Test
    public void browseShowsThirtyCellsSizedByTypeLocksAndBanner() {
        FramesActivity frames = launch(FramesActivity.class);
        assertEquals("Ramadan Mubarak Frames", frames.getSupportActionBar().getTitle());
        assertEquals(30, cellCount(frames));
        List<Integer> locked = Arrays.asList(1, 4, 9, 12, 17, 20, 25, 28);
        for (int position = 0; position < 30; position++) {
            // Every position not listed must show no lock overlay.
            assertEquals("position " + position, locked.contains(position), locked(frames, position));
        }
        int width = frames.getResources().getDisplayMetrics().widthPixels;
        // Cell 0 is landscape (width/3), cell 10 square (width/2) and cell 20 portrait (width/2 +
        // width/6). For example, 1080 pixels wide gives 360, 540 and 720.
        assertEquals(width / 3, cellHeight(frames, 0));
        assertEquals(width / 2, cellHeight(frames, 10));
        assertEquals(width / 2 + width / 6, cellHeight(frames, 20));
        assertBanner(frames);
    }

    @Test
    public void freeFrameOpensTheEditorOfItsType() throws Exception {
        FramesActivity frames = launch(FramesActivity.class);
        tap(frames, 0); // through the interstitial
        idle();
        Intent opened = opened(frames);
        assertEquals(LandscapeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(R.drawable.frame1, shownImage(opened));
        // No idle() before this read: only the first tap waits on the interstitial, and later free
        // taps must start their editor at once.
        tap(frames, 10);
        opened = opened(frames);
        assertEquals(SquareActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(R.drawable.frame11, shownImage(opened));
        // Position 21 shows frame22, the position plus one, in the portrait editor.
        tap(frames, 21);
        opened = opened(frames);
        assertEquals(PortraitActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(R.drawable.frame22, shownImage(opened));
        // Free taps start editors without finishing the grid.
        assertFalse(frames.isFinishing());
    }
}
