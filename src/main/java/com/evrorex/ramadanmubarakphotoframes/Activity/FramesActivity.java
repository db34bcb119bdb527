/*
 * Shows a two-column grid of 30 photo frames. Each frame has a layout type (0, 1 or 2) and a lock
 * flag, and tapping it leads to one of three editor activities. Lock flags come from
 * SharedPreferences into frameFlags, then buildFrameList turns them into the frames list, which
 * the inner adapter reads directly from the activity. An unlocked frame records the choice in
 * AppGlobals and opens the editor, after an interstitial when one is loaded. A locked frame loads
 * a rewarded video; once the ad closes with a reward, its preference key is written false, flags
 * and list are rebuilt and the editor opens.
 */
package com.evrorex.ramadanmubarakphotoframes.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrorex.ramadanmubarakphotoframes.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import model.FrameItem;
import util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the grid plus three ad flows: a banner in adContainer, one interstitial loaded at creation,
 * and one rewarded ad loaded per tap on a locked frame. Ad callbacks and the view holders share
 * this activity's fields rather than passing values around.
 */
public class FramesActivity  extends AppCompatActivity {

    /**
     * Raw list of Integer 0 or 1, where index i belongs to frame i+1 and 1 means locked. It is
     * cleared and refilled with exactly 30 entries in onCreate, in onResume and after a reward.
     * buildFrameList casts each entry to Integer by index, so it must be filled before that call.
     */
    ArrayList frameFlags = new ArrayList();
    /**
     * Assigned in onCreate; onResume and the rewarded callback read and write through this same
     * instance, so they rely on onCreate having run first.
     */
    SharedPreferences prefs;

    /**
     * Set true only in onUserEarnedReward and read in the rewarded ad's
     * onAdDismissedFullScreenContent, which resets it after applying the unlock. The not-ready
     * branch also clears it.
     */
    boolean rewardEarned = false;
    /**
     * Holds the rewarded ad from its load until it is dismissed or fails to show; it is set to
     * null on load failure, on dismissal and on show failure.
     */
    private RewardedAd rewardedAd;
    /**
     * A new non-cancelable dialog is created for each tap on a locked frame. Each path out of the
     * load callback dismisses it.
     */
    ProgressDialog progressDialog;

    RecyclerView recyclerView;
    FramesAdapter adapter;
    /**
     * The list every adapter method and onClick read by position. It is replaced whole by
     * buildFrameList rather than edited in place, so each replacement needs a notify.
     */
    List frames;
    /**
     * Read from the default display in onCreate. Only the width reaches the cell sizing in
     * onBindViewHolder.
     */
    int screenHeight, screenWidth;

    /**
     * Set in onAdLoaded and cleared on load failure, on dismissal and on show failure. In this
     * file loadInterstitialAd is called only from onCreate, so once an interstitial is shown the
     * field stays null and later taps or back presses take the direct path.
     */
    private InterstitialAd interstitialAd;
    /**
     * Looked up in onCreate before any ad load. getAdSize reads its measured width.
     */
    private FrameLayout adContainer;
    /**
     * True only after onBackPressed hands off to the interstitial. It tells the interstitial's
     * onAdDismissedFullScreenContent to finish instead of opening an editor.
     */
    boolean exitAfterAd;

    /**
     * Converts the container width from pixels to dp, which the adaptive banner API expects. For
     * example, a container of width 0 with a 1080 px screen and density 2.75 gives 1080 / 2.75 =
     * 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // A width of 0 means the container has not been laid out yet, so the full screen width is
        // used in its place.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation at the computed dp
        // width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds 30 FrameItems in three groups of ten: frame1 to frame10 are type 0, frame11 to
     * frame20 are type 1, and frame21 to frame30 are type 2. Each frame's lock flag is frameFlags
     * at its number minus one. It needs at least 30 Integer entries in frameFlags, otherwise get
     * throws IndexOutOfBoundsException. The item type also becomes the RecyclerView view type and
     * picks the cell height.
     */
    private List buildFrameList() {
        List list = new ArrayList<>();
        list.add(new FrameItem(R.drawable.frame1, 0,(Integer)frameFlags.get(0)));
        list.add(new FrameItem(R.drawable.frame2, 0,(Integer)frameFlags.get(1)));
        list.add(new FrameItem(R.drawable.frame3, 0,(Integer)frameFlags.get(2)));
        list.add(new FrameItem(R.drawable.frame4, 0,(Integer)frameFlags.get(3)));
        list.add(new FrameItem(R.drawable.frame5, 0,(Integer)frameFlags.get(4)));
        list.add(new FrameItem(R.drawable.frame6, 0,(Integer)frameFlags.get(5)));
        list.add(new FrameItem(R.drawable.frame7, 0,(Integer)frameFlags.get(6)));
        list.add(new FrameItem(R.drawable.frame8, 0,(Integer)frameFlags.get(7)));
        list.add(new FrameItem(R.drawable.frame9, 0,(Integer)frameFlags.get(8)));
        list.add(new FrameItem(R.drawable.frame10, 0,(Integer)frameFlags.get(9)));

        // Type 1 group; these items bind as square cells, width/2 by width/2.
        list.add(new FrameItem(R.drawable.frame11, 1,(Integer)frameFlags.get(10)));
        list.add(new FrameItem(R.drawable.frame12, 1,(Integer)frameFlags.get(11)));
        list.add(new FrameItem(R.drawable.frame13, 1,(Integer)frameFlags.get(12)));
        list.add(new FrameItem(R.drawable.frame14, 1,(Integer)frameFlags.get(13)));
        list.add(new FrameItem(R.drawable.frame15, 1,(Integer)frameFlags.get(14)));
        list.add(new FrameItem(R.drawable.frame16, 1,(Integer)frameFlags.get(15)));
        list.add(new FrameItem(R.drawable.frame17, 1,(Integer)frameFlags.get(16)));
        list.add(new FrameItem(R.drawable.frame18, 1,(Integer)frameFlags.get(17)));
        list.add(new FrameItem(R.drawable.frame19, 1,(Integer)frameFlags.get(18)));
        list.add(new FrameItem(R.drawable.frame20, 1,(Integer)frameFlags.get(19)));

        // Type 2 group; these items bind as tall cells, width/2 by width/2 + width/6.
        list.add(new FrameItem(R.drawable.frame21, 2,(Integer)frameFlags.get(20)));
        list.add(new FrameItem(R.drawable.frame22, 2,(Integer)frameFlags.get(21)));
        list.add(new FrameItem(R.drawable.frame23, 2,(Integer)frameFlags.get(22)));
        list.add(new FrameItem(R.drawable.frame24, 2,(Integer)frameFlags.get(23)));
        list.add(new FrameItem(R.drawable.frame25, 2,(Integer)frameFlags.get(24)));
        list.add(new FrameItem(R.drawable.frame26, 2,(Integer)frameFlags.get(25)));
        list.add(new FrameItem(R.drawable.frame27, 2,(Integer)frameFlags.get(26)));
        list.add(new FrameItem(R.drawable.frame28, 2,(Integer)frameFlags.get(27)));
        list.add(new FrameItem(R.drawable.frame29, 2,(Integer)frameFlags.get(28)));
        list.add(new FrameItem(R.drawable.frame30, 2,(Integer)frameFlags.get(29)));
        return list;

    }


    /**
     * Creates a new AdView on every call. The banner is added to the container before getAdSize
     * runs because that method measures the container.
     */
    private void loadBannerAd() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_Banner_id));
        // Clears the container first so repeated calls replace the banner instead of stacking
        // several.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Loads the banner with a freshly built ad request
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * With a loaded interstitial, exitAfterAd is set before the call so the interstitial's
     * onAdDismissedFullScreenContent finishes the activity instead of opening an editor. Without
     * one, or when offline, the activity finishes at once. A NullPointerException from the call
     * also ends in finish().
     */
    @Override
    public void onBackPressed() {
        // Offline skips any ad and finishes at once, even if an interstitial is still held.
        if (AppGlobals.isOnline(this)) {
            try {
                if (interstitialAd != null) {
                    // Must be set before show, because the dismissal callback reads it to choose
                    // between finishing and opening an editor.
                    exitAfterAd = true;
                    interstitialAd.show(this);
                } else {
                    finish();
                }
            } catch (NullPointerException e) {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The ad container is found before the ad loads, frameFlags is filled
        // before buildFrameList reads it, and frames is assigned before the adapter is attached,
        // because getItemCount reads frames.size().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        getSupportActionBar().setTitle("Ramadan Mubarak Frames");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // These pixel sizes go to FramesAdapter, which derives every cell size from the width.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        adContainer = findViewById(R.id.ad_view_container);
        // The online check happens once, at creation. Offline here means this activity instance
        // never loads an interstitial or a banner.
        if (AppGlobals.isOnline(FramesActivity.this)){
            loadInterstitialAd();
            // Posting queues the banner load on the UI thread behind the current work, so the
            // container has a chance to be measured before getAdSize reads its width. A width of 0
            // still falls back to the screen width.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    loadBannerAd();
                }
            });
        }

        // The same preferences file is used for the lock reads here and for the unlock writes in
        // the rewarded callback.
        prefs = getSharedPreferences("com.evrorex.ramadanmubarakphotoframes", MODE_PRIVATE);
        // Clearing first keeps the list at exactly 30 entries. Without it, new entries would be
        // appended after old ones, and buildFrameList, which reads indices 0 to 29, would see
        // stale flags.
        frameFlags.clear();
        // Builds exactly 30 flags, one per frame in buildFrameList order, so index i is frame i+1.
        // Only indices 1, 4, 9, 12, 17, 20, 25 and 28 can be locked; every other index gets 0,
        // meaning free. A missing preference counts as true, so those frames stay locked (flag 1)
        // until their key is written false. The keys read here must match the ones written in the
        // rewarded ad's onAdDismissedFullScreenContent, or an unlock is never read back.
        for (int i = 0; i < 30; i++){
            if (i == 1){
                // Example: with no frame_oneValue stored, getBoolean returns the default true, so
                // index 1 gets 1 and frame 2 shows the lock overlay. After a rewarded unlock
                // writes false, it gets 0.
                Boolean data = prefs.getBoolean("frame_oneValue",true);
                Log.e("vlaue","frame_oneValue : "+data);
                if (data){
                    frameFlags.add(1);
                }else {
                    frameFlags.add(0);
                }
            }else if (i == 4){
                Boolean data = prefs.getBoolean("frame_fourValue",true);
                Log.e("vlaue","frame_fourValue : "+data);
                if (data){
                    frameFlags.add(1);
                }else {
                    frameFlags.add(0);
                }
            }else if (i == 9){
                Boolean data = prefs.getBoolean("frame_nineValue",true);
                Log.e("vlaue","frame_nineValue : "+data);
                if (data){
                    frameFlags.add(1);
                }else {
                    frameFlags.add(0);
                }
            }else if (i == 12){
                Boolean data = prefs.getBoolean("frame_tweleveValue",true);
                Log.e("vlaue","frame_tweleveValue : "+data);
                if (data){
                    frameFlags.add(1);
                }else {
                    frameFlags.add(0);
                }
            }else if (i == 17){
                Boolean data = prefs.getBoolean("frame_seventeenValue",true);
                Log.e("vlaue","frame_seventeenValue : "+data);
                if (data){
                    frameFlags.add(1);
                }else {
                    frameFlags.add(0);
                }
            }else if (i == 20){
                Boolean data = prefs.getBoolean("frame_twentyValue",true);
                Log.e("vlaue","frame_twentyValue : "+data);
                if (data){
                    frameFlags.add(1);
                }else {
                    frameFlags.add(0);
                }
            }else if (i == 25){
                Boolean data = prefs.getBoolean("frame_twentyfiveValue",true);
                Log.e("vlaue","frame_twentyfiveValue : "+data);
                if (data){
                    frameFlags.add(1);
                }else {
                    frameFlags.add(0);
                }
            }else if (i == 28){
                Boolean data = prefs.getBoolean("frame_twentyeightValue",true);
                Log.e("vlaue","frame_twentyeightValue : "+data);
                if (data){
                    frameFlags.add(1);
                }else {
                    frameFlags.add(0);
                }
            }else {
                frameFlags.add(0);
            }
        }

        recyclerView = findViewById(R.id.recycler_view);
        // The grid's own size does not depend on item content, so adapter changes do not force a
        // re-measure of the RecyclerView.
        recyclerView.setHasFixedSize(true);
        // Two vertical columns. The staggered layout lets cells of the three heights pack without
        // row alignment.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        frames = buildFrameList();
        // The adapter gets the screen width in pixels, so each cell is half the screen wide.
        adapter = new FramesAdapter(FramesActivity.this,screenWidth,screenHeight);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the action bar carries only the up arrow.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so leaving by the arrow shows the interstitial
        // the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        // This rebuilds only when AppGlobals.framesChanged is set. That flag is never cleared in
        // this file, so after the first tap or unlock every later resume rebuilds the flags and
        // the list.
        super.onResume();
        if (AppGlobals.framesChanged) {
            // The same 30-entry rebuild with the same eight keys as in onCreate; the two loops and
            // the reward loop must stay in step.
            frameFlags.clear();
            for (int i = 0; i < 30; i++){
                if (i == 1){
                    Boolean data = prefs.getBoolean("frame_oneValue",true);
                    Log.e("vlaue","frame_oneValue : "+data);
                    if (data){
                        frameFlags.add(1);
                    }else {
                        frameFlags.add(0);
                    }
                }else if (i == 4){
                    Boolean data = prefs.getBoolean("frame_fourValue",true);
                    Log.e("vlaue","frame_fourValue : "+data);
                    if (data){
                        frameFlags.add(1);
                    }else {
                        frameFlags.add(0);
                    }
                }else if (i == 9){
                    Boolean data = prefs.getBoolean("frame_nineValue",true);
                    Log.e("vlaue","frame_nineValue : "+data);
                    if (data){
                        frameFlags.add(1);
                    }else {
                        frameFlags.add(0);
                    }
                }else if (i == 12){
                    Boolean data = prefs.getBoolean("frame_tweleveValue",true);
                    Log.e("vlaue","frame_tweleveValue : "+data);
                    if (data){
                        frameFlags.add(1);
                    }else {
                        frameFlags.add(0);
                    }
                }else if (i == 17){
                    Boolean data = prefs.getBoolean("frame_seventeenValue",true);
                    Log.e("vlaue","frame_seventeenValue : "+data);
                    if (data){
                        frameFlags.add(1);
                    }else {
                        frameFlags.add(0);
                    }
                }else if (i == 20){
                    Boolean data = prefs.getBoolean("frame_twentyValue",true);
                    Log.e("vlaue","frame_twentyValue : "+data);
                    if (data){
                        frameFlags.add(1);
                    }else {
                        frameFlags.add(0);
                    }
                }else if (i == 25){
                    Boolean data = prefs.getBoolean("frame_twentyfiveValue",true);
                    Log.e("vlaue","frame_twentyfiveValue : "+data);
                    if (data){
                        frameFlags.add(1);
                    }else {
                        frameFlags.add(0);
                    }
                }else if (i == 28){
                    Boolean data = prefs.getBoolean("frame_twentyeightValue",true);
                    Log.e("vlaue","frame_twentyeightValue : "+data);
                    if (data){
                        frameFlags.add(1);
                    }else {
                        frameFlags.add(0);
                    }
                }else {
                    frameFlags.add(0);
                }
            }
            frames = buildFrameList();
            // The grid is refreshed from the rebuilt list, so a frame unlocked while away shows
            // without its overlay.
            setFrames(frames);
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * The load is asynchronous, and the field stays null until onAdLoaded, so a tap before then
     * opens the editor directly. The full-screen callback is attached at load time, so it is in
     * place before any show.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Admob_Middle_Interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // Called when the interstitial failed to load.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("FramesActivity", loadAdError.getMessage());
                        // Leaving the field null sends both the tap and the back paths to their
                        // direct branch.
                        interstitialAd = null;
                    }

                    // Called when the interstitial has loaded.
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("FramesActivity", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        interstitialAd = null;
                                        // exitAfterAd is true only after a back press. Otherwise
                                        // the dismissal follows a tap on an unlocked frame, and
                                        // selectedType, stored before show, picks the editor: 0
                                        // opens LandscapeActivity, 1 opens SquareActivity and any
                                        // other value opens PortraitActivity. This activity stays
                                        // open under the editor.
                                        if (exitAfterAd){
                                            finish();
                                        }else {
                                            if (AppGlobals.selectedType == 0) {
                                                Intent intent = new Intent(FramesActivity.this, LandscapeActivity.class);
                                                startActivity(intent);
                                            } else if (AppGlobals.selectedType == 1) {
                                                Intent intent = new Intent(FramesActivity.this, SquareActivity.class);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(FramesActivity.this, PortraitActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show. The tap
                                        // or back press then goes on as after a close.
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                        // Calling the dismissal handler directly means a show
                                        // failure still finishes or navigates, so the user is not
                                        // left waiting.
                                        onAdDismissedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }
                });
    }

    /**
     * Swaps the list the adapter reads and notifies it. Every caller passes a freshly built list
     * from buildFrameList.
     */
    public void setFrames(List newFrames) {
        frames = newFrames;
        adapter.notifyDataSetChanged();
    }

    /**
     * SUBCLASSES
     */
    public class FramesAdapter extends RecyclerView.Adapter {

        /**
         * Used only as Glide's request context.
         */
        private Context context;
        /**
         * Both are kept, but binding sizes cells from width alone.
         */
        private int width, height;

        public FramesAdapter(Context context, int w, int h) {
            this.context = context;
            width = w;
            height = h;
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the activity's frames field, so a replaced list is
            // seen only after a notify.
            return frames.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the FrameItem type, 0, 1 or 2. onBindViewHolder switches on it to
            // pick the cell height.
            return ((FrameItem) frames.get(position)).getType();
        }

        /**
         * Sizes the frame container and the lock overlay to the same box and shows the overlay
         * only when the item's reward flag is not 0. With width 1080, type 0 gives 540 by 360,
         * type 1 gives 540 by 540, and type 2 gives 540 by 720. Integer division truncates: width
         * 1081 still gives 540 by 360 for type 0. A view type outside 0 to 2 binds nothing.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    ((FrameViewHolder) holder).innerLayout.getLayoutParams().width = width / 2;
                    ((FrameViewHolder) holder).innerLayout.getLayoutParams().height = width / 3;
                    // The overlay is given the same size in both branches; only its visibility
                    // depends on the flag, so a recycled holder never keeps a previous item's
                    // overlay state.
                    if (((FrameItem) frames.get(position)).getRewardFlag() == 0){
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().width = width / 2;
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().height = width / 3;
                        ((FrameViewHolder) holder).rewardAdLayout.setVisibility(View.GONE);
                    }else {
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().width = width / 2;
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().height = width / 3;
                        ((FrameViewHolder) holder).rewardAdLayout.setVisibility(View.VISIBLE);
                    }
                    // Glide loads the drawable resource into the photo view and shows the launcher
                    // icon while loading and on error.
                    Glide.with(context)
                            .load(((FrameItem) frames.get(position)).getImage())
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(((FrameViewHolder) holder).photo);

                    break;

                case 1:
                    ((FrameViewHolder) holder).innerLayout.getLayoutParams().width = width / 2;
                    ((FrameViewHolder) holder).innerLayout.getLayoutParams().height = width / 2;
                    // Same flag rule as type 0, with a square box.
                    if (((FrameItem) frames.get(position)).getRewardFlag() == 0){
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().width = width / 2;
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().height = width / 2;
                        ((FrameViewHolder) holder).rewardAdLayout.setVisibility(View.GONE);
                    }else {
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().width = width / 2;
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().height = width / 2;
                        ((FrameViewHolder) holder).rewardAdLayout.setVisibility(View.VISIBLE);
                    }
                    Glide.with(context)
                            .load(((FrameItem) frames.get(position)).getImage())
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(((FrameViewHolder) holder).photo);
                    break;
                case 2:
                    ((FrameViewHolder) holder).innerLayout.getLayoutParams().width = width / 2;
                    ((FrameViewHolder) holder).innerLayout.getLayoutParams().height = width / 2 + (width / 6);
                    // Same flag rule again, with the tall box of width/2 + width/6.
                    if (((FrameItem) frames.get(position)).getRewardFlag() == 0){
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().width = width / 2;
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().height = width / 2 + (width / 6);
                        ((FrameViewHolder) holder).rewardAdLayout.setVisibility(View.GONE);
                    }else {
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().width = width / 2;
                        ((FrameViewHolder) holder).rewardAdLayout.getLayoutParams().height = width / 2 + (width / 6);
                        ((FrameViewHolder) holder).rewardAdLayout.setVisibility(View.VISIBLE);
                    }
                    Glide.with(context)
                            .load(((FrameItem) frames.get(position)).getImage())
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(((FrameViewHolder) holder).photo);
                    break;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Every view type inflates the same layout; the three shapes come only from the sizes
            // set in onBindViewHolder. Inflating with a null root leaves the root view's layout
            // parameters to the RecyclerView's defaults.
            switch (viewType) {
                case 0:
                    View viewOne = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(viewOne);
                case 1:
                    View viewTwo = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(viewTwo);
                case 2:
                    View viewThree = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(viewThree);
                default:
                    View viewDefault = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(viewDefault);
            }
        }


        /**
         * Each holder is its own click listener, so the tap logic runs with the holder's current
         * position.
         */
        public class FrameViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
            public ImageView photo;
            public RelativeLayout innerLayout,rewardAdLayout;

            public FrameViewHolder(View view) {
                super(view);
                // The whole item view takes taps, overlay included, so locked and unlocked cells
                // both land in onClick.
                view.setOnClickListener(this);
                innerLayout = view.findViewById(R.id.inner_lay);
                // The photo view is the target of the Glide load; the overlay view covers the same
                // box when a frame is locked.
                photo = view.findViewById(R.id.country_photo);
                rewardAdLayout = view.findViewById(R.id.reward_ad_lay);
             }

            @Override
            public void onClick(View view) {

                // A flag of 1 means the frame is locked and must be unlocked with a rewarded
                // video. Any other value goes straight to the editor path.
                if (((FrameItem) frames.get(getPosition())).getRewardFlag() == 1) {
                    // Kept from the tap: a rebuild before the ad closes leaves no adapter position.
                    final int tappedPosition = getAdapterPosition();
                    // Offline, only a toast is shown; nothing is loaded and the frame stays
                    // locked.
                    if (AppGlobals.isOnline(FramesActivity.this)) {
                        // The dialog cannot be cancelled, so the grid stays blocked until the load
                        // callback dismisses it.
                        progressDialog = new ProgressDialog(FramesActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Video Ad Loading ....");
                        progressDialog.show();

                        AdRequest adRequests = new AdRequest.Builder().build();
                        // A new rewarded ad is loaded for every tap on a locked frame; nothing is
                        // cached between taps.
                        RewardedAd.load(FramesActivity.this, getString(R.string.Admob_Rewarded_id), adRequests, new RewardedAdLoadCallback() {
                            // Called when the rewarded ad failed to load.
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d("FramesActivity", loadAdError.toString());
                                rewardedAd = null;
                                // On load failure the dialog is dismissed and a toast is shown.
                                // rewardEarned is untouched, and no unlock happens.
                                progressDialog.dismiss();
                                Toast.makeText(FramesActivity.this, "Ad failed to load", Toast.LENGTH_SHORT).show();

                            }

                            // Called when the rewarded ad has loaded.
                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                rewardedAd = ad;
                                Log.d("FramesActivity", "Ad was loaded");

                                // The unlock is applied in onAdDismissedFullScreenContent below,
                                // only if onUserEarnedReward has already set rewardEarned. If the
                                // ad closes without a reward, nothing is written and the frame
                                // stays locked.
                                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    // Called when fullscreen content is dismissed.
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("FramesActivity", "Ad dismissed fullscreen content");
                                        rewardedAd = null;
                                        // Without a reward, closing the ad does nothing, so the
                                        // user stays on the grid with the frame still locked.
                                        if (rewardEarned){
                                            // Position and type are those of the tapped cell.
                                            AppGlobals.selectedType = ((FrameItem) frames.get(tappedPosition)).getType();
                                            SharedPreferences.Editor editor = prefs.edit();
                                            // Only these eight positions have keys, matching the
                                            // locked indices read in onCreate. Example: tapped
                                            // position 9 writes frame_nineValue false, the rebuild
                                            // puts 0 at index 9, and frame 10 loses its overlay.
                                            // Any other position writes nothing.
                                            if (tappedPosition == 1){
                                                editor.putBoolean("frame_oneValue",false);
                                            }else if (tappedPosition == 4){
                                                editor.putBoolean("frame_fourValue",false);
                                            }else if (tappedPosition == 9){
                                                editor.putBoolean("frame_nineValue",false);
                                            }else if (tappedPosition == 12){
                                                editor.putBoolean("frame_tweleveValue",false);
                                            }else if (tappedPosition == 17){
                                                editor.putBoolean("frame_seventeenValue",false);
                                            }else if (tappedPosition == 20){
                                                editor.putBoolean("frame_twentyValue",false);
                                            }else if (tappedPosition == 25){
                                                editor.putBoolean("frame_twentyfiveValue",false);
                                            }else if (tappedPosition == 28){
                                                editor.putBoolean("frame_twentyeightValue",false);
                                            }
                                            // commit writes synchronously, so the rebuild below
                                            // reads the new value for the same key.
                                            editor.commit();
                                            // The same 30-entry rebuild and key set as in onCreate
                                            // and onResume.
                                            frameFlags.clear();
                                            for (int i = 0; i < 30; i++){
                                                if (i == 1){
                                                    Boolean data = prefs.getBoolean("frame_oneValue",true);
                                                    Log.e("vlaue","frame_oneValue : "+data);
                                                    if (data){
                                                        frameFlags.add(1);
                                                    }else {
                                                        frameFlags.add(0);
                                                    }
                                                }else if (i == 4){
                                                    Boolean data = prefs.getBoolean("frame_fourValue",true);
                                                    Log.e("vlaue","frame_fourValue : "+data);
                                                    if (data){
                                                        frameFlags.add(1);
                                                    }else {
                                                        frameFlags.add(0);
                                                    }
                                                }else if (i == 9){
                                                    Boolean data = prefs.getBoolean("frame_nineValue",true);
                                                    Log.e("vlaue","frame_eightValue : "+data);
                                                    if (data){
                                                        frameFlags.add(1);
                                                    }else {
                                                        frameFlags.add(0);
                                                    }
                                                }else if (i == 12){
                                                    Boolean data = prefs.getBoolean("frame_tweleveValue",true);
                                                    Log.e("vlaue","frame_twelveValue : "+data);
                                                    if (data){
                                                        frameFlags.add(1);
                                                    }else {
                                                        frameFlags.add(0);
                                                    }
                                                }
                                                else if (i == 17){
                                                    Boolean data = prefs.getBoolean("frame_seventeenValue",true);
                                                    Log.e("vlaue","frame_seventeenValue : "+data);
                                                    if (data){
                                                        frameFlags.add(1);
                                                    }else {
                                                        frameFlags.add(0);
                                                    }
                                                }else if (i == 20){
                                                    Boolean data = prefs.getBoolean("frame_twentyValue",true);
                                                    Log.e("vlaue","frame_twentyValue : "+data);
                                                    if (data){
                                                        frameFlags.add(1);
                                                    }else {
                                                        frameFlags.add(0);
                                                    }
                                                }

                                                else if (i == 25){
                                                    Boolean data = prefs.getBoolean("frame_twentyfiveValue",true);
                                                    Log.e("vlaue","frame_twentyfiveValue : "+data);
                                                    if (data){
                                                        frameFlags.add(1);
                                                    }else {
                                                        frameFlags.add(0);
                                                    }
                                                }else if (i == 28){
                                                    Boolean data = prefs.getBoolean("frame_twentyeightValue",true);
                                                    Log.e("vlaue","frame_twentyeightValue : "+data);
                                                    if (data){
                                                        frameFlags.add(1);
                                                    }else {
                                                        frameFlags.add(0);
                                                    }
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }
                                            frames = buildFrameList();
                                            setFrames(frames);
                                            adapter.notifyDataSetChanged();
                                            // Reset so the next rewarded ad, if dismissed without
                                            // a reward, does not unlock anything.
                                            rewardEarned = false;
                                            AppGlobals.framesChanged = true;
                                            // Unlike the unlocked path, this path opens the editor
                                            // and also finishes this activity. Returning therefore
                                            // recreates the grid through onCreate, which reads the
                                            // stored unlocks.
                                            AppGlobals.selectedPosition = tappedPosition;
                                            if (AppGlobals.selectedType == 0){
                                                Intent intent = new Intent(FramesActivity.this, LandscapeActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }else if (AppGlobals.selectedType == 1){
                                                Intent intent = new Intent(FramesActivity.this, SquareActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }else {
                                                Intent intent = new Intent(FramesActivity.this, PortraitActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    }

                                    // Called when fullscreen content failed to show.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // A show failure clears the ad and shows a toast.
                                        // rewardEarned is not touched, and no unlock or navigation
                                        // follows.
                                        Log.d("FramesActivity", "Ad failed to show fullscreen content");
                                        rewardedAd = null;
                                        Toast.makeText(FramesActivity.this, "Ad Network issue", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                // rewardedAd was just assigned from the loaded ad. The dialog is
                                // dismissed before show so it does not sit over the video.
                                if (rewardedAd != null) {
                                    progressDialog.dismiss();
                                    rewardedAd.show(FramesActivity.this, new OnUserEarnedRewardListener() {
                                        // Called when the user earned the reward.
                                        @Override
                                        public void onUserEarnedReward(RewardItem rewardItem) {
                                            Log.d("FramesActivity", "The user earned the reward");
                                            // Only records the reward. The unlock and navigation
                                            // wait for onAdDismissedFullScreenContent, so the
                                            // editor is not opened while the ad is still up.
                                            rewardEarned = true;
                                            Toast.makeText(FramesActivity.this, "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    // This branch runs only if the loaded ad is null; the frame
                                    // stays locked and the user gets a toast.
                                    rewardEarned = false;
                                    progressDialog.dismiss();
                                    Log.d("FramesActivity", "The rewarded ad wasn't ready yet");
                                    Toast.makeText(FramesActivity.this, "Ad network issue", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    } else {
                        Toast.makeText(FramesActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // selectedType is set before the interstitial is used because the
                    // interstitial's onAdDismissedFullScreenContent reads it to choose the editor.
                    AppGlobals.framesChanged = true;
                    AppGlobals.selectedPosition = getAdapterPosition();
                    AppGlobals.selectedType = ((FrameItem) frames.get(getAdapterPosition())).getType();
                    // Offline skips the interstitial and opens the editor at once. Unlike a back
                    // press, this activity stays open.
                    if (AppGlobals.isOnline(FramesActivity.this)){
                        try {
                            // With a loaded interstitial, navigation happens in its
                            // onAdDismissedFullScreenContent, not here. Without one, the editor
                            // opens directly. A NullPointerException also falls back to direct
                            // navigation.
                            if (interstitialAd != null) {
                                // Nothing more happens here; the editor opens from the
                                // interstitial's onAdDismissedFullScreenContent or its
                                // show-failure path.
                                interstitialAd.show(FramesActivity.this);
                            } else {
                                // The same type-to-editor mapping as the interstitial callback and
                                // the reward path: 0 is LandscapeActivity, 1 is SquareActivity and
                                // anything else is PortraitActivity. All copies must agree.
                                if (AppGlobals.selectedType == 0){
                                    Intent intent = new Intent(FramesActivity.this, LandscapeActivity.class);
                                    startActivity(intent);
                                }else if (AppGlobals.selectedType == 1){
                                    Intent intent = new Intent(FramesActivity.this, SquareActivity.class);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(FramesActivity.this, PortraitActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }catch (NullPointerException nullPointerException){
                            // If show throws NullPointerException, the same direct navigation is
                            // used, so the tap still reaches an editor.
                            if (AppGlobals.selectedType == 0){
                                Intent intent = new Intent(FramesActivity.this, LandscapeActivity.class);
                                startActivity(intent);
                            }else if (AppGlobals.selectedType == 1){
                                Intent intent = new Intent(FramesActivity.this, SquareActivity.class);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(FramesActivity.this, PortraitActivity.class);
                                startActivity(intent);
                            }
                        }
                    }else {
                        // The offline branch uses the same mapping, with no ad involved.
                        if (AppGlobals.selectedType == 0){
                            Intent intent = new Intent(FramesActivity.this, LandscapeActivity.class);
                            startActivity(intent);
                        }else if (AppGlobals.selectedType == 1){
                            Intent intent = new Intent(FramesActivity.this, SquareActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(FramesActivity.this, PortraitActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }
}
