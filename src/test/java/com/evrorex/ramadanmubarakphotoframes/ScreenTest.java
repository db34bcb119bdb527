/*
 * Abstract base: JUnit runs each @Test here once for every concrete subclass, and that subclass
 * fixes the screen, the preference key for position 1's lock, and the drawables positions 1 and 2
 * must open. Static helpers drive the grid as a user would and read results back through
 * Robolectric shadows. Ad loads are posted to the main looper, so a test calls idle() between a
 * tap and reading what it opened. freshStart clears static state that would otherwise carry over
 * between tests in the same process.
 */
package com.evrorex.ramadanmubarakphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.AppGlobals;

/**
 * What both grid screens do, run on the screen a subclass names, and the ways a user acts
 * on it. In both grids position 1 is locked and position 2 free.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    private final Class<? extends AppCompatActivity> screen;
    /**
     * A saved false under this key marks position 1 unlocked; an absent key means it is still
     * locked.
     */
    private final String positionOneKey;
    private final int positionOneImage, positionTwoImage;

    ScreenTest(Class<? extends AppCompatActivity> screen, String positionOneKey, int positionOneImage,
               int positionTwoImage) {
        this.screen = screen;
        this.positionOneKey = positionOneKey;
        this.positionOneImage = positionOneImage;
        this.positionTwoImage = positionTwoImage;
    }

    @Before
    public void freshStart() {
        // Without these resets, a reward flag or forced load failure set by one test would leak
        // into the next.
        AppGlobals.framesChanged = false;
        AppGlobals.itemSelected = false;
        AppGlobals.selectedPosition = 0;
        AppGlobals.selectedType = 0;
        RewardedAd.grantReward = false;
        LoadAdError.failLoadsWith = null;
    }

    @Test
    public void rewardUnlocksSavesOpensAndSurvivesARestart() throws Exception {
        // From now on RewardedAd.show calls the reward listener.
        RewardedAd.grantReward = true;
        Activity grid = launch(screen);
        // Position 1 is locked, so the tap shows a loading dialog while the rewarded load waits on
        // the looper.
        tap(grid, 1);
        assertEquals("Video Ad Loading ....", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        // Runs the posted load, after which the ad is shown, grants the reward and is dismissed.
        idle();
        // The default true makes a missing key fail here, so the reward must have written false.
        assertFalse(prefs().getBoolean(positionOneKey, true));
        assertEquals(positionOneImage, shownImage(opened(grid)));
        // An unlock through a reward finishes the grid, unlike a free tap.
        assertTrue(grid.isFinishing());
        // A fresh launch reads the saved preference, so position 1 stays unlocked across a
        // restart.
        assertFalse(locked(launch(screen), 1));

        // After an earlier choice, the user leaves and comes back while the ad loads: the
        // resume rebuilds the grid before the ad closes.
        prefs().edit().clear().commit();
        // With the saved unlock cleared, this new grid starts with position 1 locked again.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        idle();
        // Choosing free position 0 first sets the flag that makes a later resume rebuild the grid.
        tap(controller.get(), 0);
        idle();
        // Consumes the editor started by the first tap, so the later opened() sees only the
        // rewarded one.
        opened(controller.get());
        tap(controller.get(), 1);
        // The pause and resume come before idle(), so the rebuild runs while the rewarded load is
        // still pending.
        controller.pause().resume();
        idle();
        assertFalse(prefs().getBoolean(positionOneKey, true));
        assertEquals(positionOneImage, shownImage(opened(controller.get())));
    }

    @Test
    public void noRewardOrFailedLoadKeepsTheLock() {
        Activity grid = launch(screen);
        // grantReward is false here, so the ad shows and is dismissed without a reward.
        tap(grid, 1);
        idle();
        // Nothing is written at all, not even true, when no reward comes.
        assertFalse(prefs().contains(positionOneKey));
        assertTrue(locked(grid, 1));
        assertNull(opened(grid));

        // From here on, every ad load fails with this message.
        LoadAdError.failLoadsWith = "No fill";
        // Position 4 is another locked cell in both grids.
        tap(grid, 4);
        idle();
        assertEquals("Ad failed to load", ShadowToast.getTextOfLatestToast());
        assertNull(opened(grid));
        assertFalse(grid.isFinishing());
    }

    @Test
    public void offlineLockedItemSaysSoAndFreeItemOpensDirectly() throws Exception {
        // Clears the active network before launch, so isOnline gives false from onCreate on.
        offline();
        Activity grid = launch(screen);
        // While offline, no banner is added to the container.
        assertEquals(0, ((FrameLayout) grid.findViewById(R.id.ad_view_container)).getChildCount());
        tap(grid, 1);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(opened(grid));
        // A free item needs no ad and opens at once, without idle().
        tap(grid, 2);
        assertEquals(positionTwoImage, shownImage(opened(grid)));
    }

    @Test
    public void backOrUpClosesAfterTheInterstitial() {
        Activity grid = launch(screen);
        // Back finishes the grid and starts no other screen.
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
        assertNull(opened(grid));
        Activity again = launch(screen);
        // The action bar's up button finishes the grid as well.
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    @Test
    public void resumeAfterAChoiceRebuildsTheLocks() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        idle();
        tap(controller.get(), 0);
        idle();
        // The unlock is saved while paused, so only the rebuild on resume can make position 1 show
        // as free.
        controller.pause();
        prefs().edit().putBoolean(positionOneKey, false).commit();
        controller.resume();
        assertFalse(locked(controller.get(), 1));
    }

    /**
     * Runs everything posted to the main looper, including ad loads and their callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Must name the same file and mode the screens use, or tests would read and write different
     * lock flags.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.evrorex.ramadanmubarakphotoframes", Context.MODE_PRIVATE);
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what AppGlobals.isOnline reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static <T extends Activity> T launch(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible; the idle() after
        // it lets posted ad loads finish.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Scrolls the grid to the cell and taps it; the ad callbacks wait for idle(). */
    static void tap(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Scrolling only requests a layout. Measuring and laying out at the current size binds the
        // target cell at once, so findViewHolderForAdapterPosition below does not return null.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int cellCount(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** The cell the screen's own adapter binds at this position. */
    static View cell(Activity activity, int position) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // Creates and binds a fresh holder outside the list, so any position can be read without
        // scrolling; these views are not the ones on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.findViewById(R.id.recycler_view),
                adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static int cellHeight(Activity activity, int position) {
        // Reads the height the adapter set in the layout params, not a measured one, so no layout
        // pass is needed.
        return cell(activity, position).findViewById(R.id.inner_lay).getLayoutParams().height;
    }

    static boolean locked(Activity activity, int position) {
        // Counts as locked only when the overlay is VISIBLE; INVISIBLE and GONE both count as
        // free.
        return cell(activity, position).findViewById(R.id.reward_ad_lay).getVisibility() == View.VISIBLE;
    }

    /** The banner sits in ad_view_container, as wide as the screen. */
    static void assertBanner(Activity activity) {
        View banner = ((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        // Measured width is in pixels, so the dp width given to AdSize times the density must
        // equal the screen width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getMeasuredWidth());
    }

    /** The screen the tap opened, or null. */
    static Intent opened(Activity activity) {
        // getNextStartedActivity also removes the intent it returns, so each started screen is
        // seen only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Launches the opened screen and returns the drawable it shows. */
    static int shownImage(Intent opened) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class);
        // Builds the screen with the intent, so it starts as the app would have started it.
        Activity activity = Robolectric.buildActivity(screen, opened).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's first child is the screen's ImageView. getCreatedFromResId gives the
        // resource its drawable came from, for example R.drawable.frame1.
        return shadowOf(((ImageView) content.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }
}
