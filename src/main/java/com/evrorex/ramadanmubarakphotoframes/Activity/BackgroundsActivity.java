/*
 * Shows twenty background images in a two-column grid, where positions 1, 4, 9, 12 and 17 can be
 * locked until the user watches a rewarded ad. Lock flags live in SharedPreferences and are copied
 * into unlockStates, then into the FrameItem list that the inner adapter reads by position.
 * Tapping a locked tile loads and shows a rewarded ad. If the reward is earned, the flag is saved,
 * the grid is rebuilt, and CropLandscapeActivity opens. Tapping an unlocked tile records the
 * position in AppGlobals and either shows the preloaded interstitial, whose dismissal opens
 * CropLandscapeActivity, or opens that screen directly. An adaptive banner is loaded once the ad
 * container has been laid out.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrorex.ramadanmubarakphotoframes.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import model.FrameItem;
import util.AppGlobals;

public class BackgroundsActivity extends AppCompatActivity
{
    RecyclerView recyclerView;
    /**
     * Raw list of FrameItem built by createItems. The adapter reads it by position on every count
     * and bind, so replacing it must be followed by a data-set change notification.
     */
    List items;
    BackgroundsAdapter adapter;
    /**
     * Pixel size of the default display, captured once in onCreate and passed to the adapter to
     * size each tile.
     */
    int screenWidth, screenHeight;
    /**
     * Set only between a successful rewarded load and that ad's dismissal or show failure; a new
     * rewarded ad is loaded for each tap on a locked tile.
     */
    private RewardedAd rewardedAd;
    /**
     * Non-null only after a successful interstitial load and until it is dismissed or fails to
     * show; while null, taps and back presses skip the ad. Only onCreate calls loadInterstitialAd,
     * so once cleared it stays null for the rest of this activity.
     */
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;

    SharedPreferences prefs;
    /**
     * Lock state per grid index: 1 means locked and 0 means unlocked. It must hold at least twenty
     * entries before createItems runs, because that method reads indices 0 through 19.
     */
    ArrayList<Integer> unlockStates = new ArrayList<>();

    /**
     * Created for each tap on a locked tile and shown while the rewarded ad loads; it is dismissed
     * on load failure or just before the ad is shown.
     */
    ProgressDialog progressDialog;

    /**
     * Set to true by the reward listener and read in the rewarded ad's dismissal callback, which
     * resets it after saving the unlock. Closing the ad without earning the reward leaves the tile
     * locked.
     */
    boolean rewardEarned = false;
    /**
     * Set to true only in onBackPressed, just before the interstitial is shown. The interstitial's
     * dismissal callback reads it to choose between finishing the activity and opening
     * CropLandscapeActivity.
     */
    boolean finishAfterAd;

    /**
     * The adaptive banner API takes a width in dp, so the container's pixel width is divided by
     * the display density.
     */
    private AdSize getAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        // Before the first layout pass the container reports width 0, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero. For example, 1080 px at density 2.625 gives 411.43,
        // which becomes a 411 dp banner width.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Also reached from the toolbar's Up arrow through onOptionsItemSelected. With a loaded
     * interstitial, the activity closes only after the ad is dismissed; otherwise it closes at
     * once.
     */
    @Override
    public void onBackPressed()
    {
        if (AppGlobals.isNetworkAvailable(this))
        {
            try
            {
                if (interstitialAd != null)
                {
                    // Set before show so the dismissal callback takes the finish branch rather
                    // than opening the crop screen.
                    finishAfterAd = true;
                    interstitialAd.show(this);
                }
                else
                {
                    finish();
                }
            }
            catch (NullPointerException e)
            {
                // A NullPointerException thrown while showing ends in the same outcome as having
                // no ad: the activity finishes.
                finish();
            }
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Steps run in order: views, ads, preference-backed lock states, then the item list and
        // the adapter. createItems depends on unlockStates already being filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        // Title and Up arrow depend on the theme providing a support action bar;
        // getSupportActionBar is dereferenced without a check.
        getSupportActionBar().setTitle("Backgrounds");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        adContainer = findViewById(R.id.ad_view_container);

        // Ads are requested only when AppGlobals reports a network connection. Offline,
        // interstitialAd stays null, so every tap and back press skips the ad.
        if (AppGlobals.isNetworkAvailable(this))
        {
            loadInterstitialAd();
            // Posting defers the banner until after the container is laid out, so getAdSize can
            // read a real width instead of falling back to the screen width.
            adContainer.post(new Runnable()
            {
                @Override
                public void run()
                {
                    loadBannerAd();
                }
            });
        }

        // Holds one boolean per lockable position; a missing key reads as true, so a fresh install
        // shows all five lockable tiles as locked.
        prefs = getSharedPreferences("com.evrorex.ramadanmubarakphotoframes", Context.MODE_PRIVATE);

        // Positions 1, 4, 9, 12 and 17 stay locked (1) until unlocked by a rewarded ad
        unlockStates.clear();
        // Worked result: with no saved keys the list is 0,1,0,0,1,0,0,0,0,1,0,0,1,0,0,0,0,1,0,0.
        // After fourValue is saved as false, index 4 becomes 0 and the rest are unchanged.
        for (int i = 0; i < 20; i++)
        {
            if (i == 1)
            {
                Boolean oneValue = prefs.getBoolean("oneValue", true);
                Log.e("vlaue", "oneValue : " + oneValue);

                if (oneValue)
                {
                    unlockStates.add(1);
                }
                else
                {
                    unlockStates.add(0);
                }
            }
            else if (i == 4)
            {
                Boolean fourValue = prefs.getBoolean("fourValue", true);
                Log.e("vlaue", "fourValue : " + fourValue);

                if (fourValue)
                {
                    unlockStates.add(1);
                }
                else
                {
                    unlockStates.add(0);
                }
            }
            else if (i == 9)
            {
                Boolean nineValue = prefs.getBoolean("nineValue", true);
                Log.e("vlaue", "nineValue : " + nineValue);

                if (nineValue)
                {
                    unlockStates.add(1);
                }
                else
                {
                    unlockStates.add(0);
                }
            }
            else if (i == 12)
            {
                Boolean tweleveValue = prefs.getBoolean("tweleveValue", true);
                Log.e("vlaue", "tweleveValue : " + tweleveValue);

                if (tweleveValue)
                {
                    unlockStates.add(1);
                }
                else
                {
                    unlockStates.add(0);
                }
            }
            else if (i == 17)
            {
                Boolean seventeenValue = prefs.getBoolean("seventeenValue", true);
                Log.e("vlaue", "seventeenValue : " + seventeenValue);

                if (seventeenValue)
                {
                    unlockStates.add(1);
                }
                else
                {
                    unlockStates.add(0);
                }
            }
            else
            {
                // Positions without a preference key are unconditionally unlocked.
                unlockStates.add(0);
            }
        }

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Two columns stacked vertically; each tile is sized explicitly in onBindViewHolder.
        StaggeredGridLayoutManager llm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // Must be assigned before setAdapter, because getItemCount calls items.size().
        items = createItems();

        // The adapter receives the pixel width that onBindViewHolder divides to size each tile.
        adapter = new BackgroundsAdapter(BackgroundsActivity.this, screenWidth, screenHeight);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // No menu resource is inflated; the only item handled is the Up arrow in
        // onOptionsItemSelected.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Routes the Up arrow through onBackPressed so it follows the same
        // interstitial-then-finish path as the back key.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume()
    {
        // Rebuilds lock states only when AppGlobals.itemSelected is true, which the tap handlers
        // set. This picks up any unlock saved to preferences while another screen was in front.
        super.onResume();
        if (AppGlobals.itemSelected)
        {
            unlockStates.clear();
            // Same twenty-entry rebuild as in onCreate, re-reading each lockable position's key
            // with locked as the default.
            for (int i = 0; i < 20; i++)
            {
                if (i == 1)
                {
                    Boolean oneValue = prefs.getBoolean("oneValue", true);
                    Log.e("vlaue", "oneValue : " + oneValue);

                    if (oneValue)
                    {
                        unlockStates.add(1);
                    }
                    else
                    {
                        unlockStates.add(0);
                    }
                }
                else if (i == 4)
                {
                    Boolean fourValue = prefs.getBoolean("fourValue", true);
                    Log.e("vlaue", "fourValue : " + fourValue);

                    if (fourValue)
                    {
                        unlockStates.add(1);
                    }
                    else
                    {
                        unlockStates.add(0);
                    }
                }
                else if (i == 9)
                {
                    Boolean nineValue = prefs.getBoolean("nineValue", true);
                    Log.e("vlaue", "nineValue : " + nineValue);

                    if (nineValue)
                    {
                        unlockStates.add(1);
                    }
                    else
                    {
                        unlockStates.add(0);
                    }
                }
                else if (i == 12)
                {
                    Boolean tweleveValue = prefs.getBoolean("tweleveValue", true);
                    Log.e("vlaue", "tweleveValue : " + tweleveValue);

                    if (tweleveValue)
                    {
                        unlockStates.add(1);
                    }
                    else
                    {
                        unlockStates.add(0);
                    }
                }
                else if (i == 17)
                {
                    Boolean seventeenValue = prefs.getBoolean("seventeenValue", true);
                    Log.e("vlaue", "seventeenValue : " + seventeenValue);

                    if (seventeenValue)
                    {
                        unlockStates.add(1);
                    }
                    else
                    {
                        unlockStates.add(0);
                    }
                }
                else
                {
                    unlockStates.add(0);
                }
            }
            // setItems swaps in the fresh list and notifies the adapter so the lock overlays
            // redraw.
            items = createItems();
            setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads asynchronously. On success it stores the ad and attaches the callback that decides
     * where the user goes after the ad closes; on failure the field stays null.
     */
    public void loadInterstitialAd()
    {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Admob_Middle_Interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {


                        // Until this assignment runs, interstitialAd is null, and tile taps and
                        // back presses go straight to their destination.
                        interstitialAd = ad;
                        Log.i("BackgroundsActivity", "onAdLoaded");
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // An interstitial is shown once, so the reference is dropped here.
                                // Later taps then open the crop screen directly.
                                interstitialAd = null;
                                // True only after a back press, so the activity closes. Otherwise
                                // the ad came from an unlocked-tile tap, whose position was
                                // already written to AppGlobals before the ad was shown.
                                if (finishAfterAd)
                                {
                                    finish();
                                }
                                else
                                {
                                    Intent intent = new Intent(BackgroundsActivity.this, CropLandscapeActivity.class);
                                    startActivity(intent);
                                }
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                                // Cleared so later back presses and taps skip the ad; this
                                // one goes on as after a close.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("BackgroundsActivity", loadAdError.getMessage());
                        // Kept null on failure so the show paths fall through to direct
                        // navigation.
                        interstitialAd = null;
                    }
                });
    }

    private void loadBannerAd()
    {
        // Each call builds a fresh AdView and replaces whatever the container held, so the
        // container never holds more than one banner.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_Banner_id));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The size is computed from the container width and must be set on the AdView before
        // loadAd.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Pairs bg1 to bg20 with unlockStates indices 0 to 19 in order, so a grid position, a
     * preference key and a drawable all share one index. An IndexOutOfBoundsException is thrown if
     * unlockStates holds fewer than twenty entries.
     */
    private List createItems()
    {
        List items = new ArrayList();
        items.add(new FrameItem(R.drawable.bg1, 0, unlockStates.get(0)));
        items.add(new FrameItem(R.drawable.bg2, 0, unlockStates.get(1)));
        items.add(new FrameItem(R.drawable.bg3, 0, unlockStates.get(2)));
        items.add(new FrameItem(R.drawable.bg4, 0, unlockStates.get(3)));
        items.add(new FrameItem(R.drawable.bg5, 0, unlockStates.get(4)));
        items.add(new FrameItem(R.drawable.bg6, 0, unlockStates.get(5)));
        items.add(new FrameItem(R.drawable.bg7, 0, unlockStates.get(6)));
        items.add(new FrameItem(R.drawable.bg8, 0, unlockStates.get(7)));
        items.add(new FrameItem(R.drawable.bg9, 0, unlockStates.get(8)));
        items.add(new FrameItem(R.drawable.bg10, 0, unlockStates.get(9)));
        items.add(new FrameItem(R.drawable.bg11, 0, unlockStates.get(10)));
        items.add(new FrameItem(R.drawable.bg12, 0, unlockStates.get(11)));
        items.add(new FrameItem(R.drawable.bg13, 0, unlockStates.get(12)));
        items.add(new FrameItem(R.drawable.bg14, 0, unlockStates.get(13)));
        items.add(new FrameItem(R.drawable.bg15, 0, unlockStates.get(14)));
        items.add(new FrameItem(R.drawable.bg16, 0, unlockStates.get(15)));
        items.add(new FrameItem(R.drawable.bg17, 0, unlockStates.get(16)));
        items.add(new FrameItem(R.drawable.bg18, 0, unlockStates.get(17)));
        items.add(new FrameItem(R.drawable.bg19, 0, unlockStates.get(18)));
        items.add(new FrameItem(R.drawable.bg20, 0, unlockStates.get(19)));

        return items;
    }

    /**
     * Replaces the list the adapter reads and asks it to rebind every row.
     */
    public void setItems(List items)
    {
        this.items = items;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so it reads the activity's items field directly; a list swapped
     * in by setItems is seen on the next count or bind.
     */
    public class BackgroundsAdapter extends RecyclerView.Adapter
    {

        private Context context;
        private int screenWidth, screenHeight;

        /**
         * Context is used only for Glide. The screen sizes are copies taken at construction and
         * are not updated afterwards.
         */
        public BackgroundsAdapter(Context context, int screenWidth, int screenHeight)
        {
            this.context = context;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {

            View view = null;

            // All three branches inflate the same layout into a FrameViewHolder, so the view type
            // does not change the row's views.
            switch (viewType)
            {
                case 0:

                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(view);
                case 1:

                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(view);
                default:

                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            // The view type comes from each FrameItem's getViewType, not from the position.
            return ((FrameItem) items.get(position)).getViewType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {

            // Only view type 0 is bound here; holders reporting any other type get no sizing,
            // overlay or image.
            switch (holder.getItemViewType())
            {
                case 0:
                    FrameViewHolder frameViewHolder = (FrameViewHolder) holder;

                    // Tiles are half the screen wide and a third of it tall. For example, 1080 px
                    // gives 540 by 360 px for both the tile and its overlay.
                    frameViewHolder.innerLayout.getLayoutParams().width = screenWidth / 2;
                    frameViewHolder.innerLayout.getLayoutParams().height = screenWidth / 3;

                    // Lock state 0 hides the reward overlay; any other value, which is 1 here,
                    // shows it over the image.
                    if (((FrameItem) items.get(position)).getLockState() == 0)
                    {
                        frameViewHolder.rewardLayout.getLayoutParams().width = screenWidth / 2;
                        frameViewHolder.rewardLayout.getLayoutParams().height = screenWidth / 3;
                        frameViewHolder.rewardLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        frameViewHolder.rewardLayout.getLayoutParams().width = screenWidth / 2;
                        frameViewHolder.rewardLayout.getLayoutParams().height = screenWidth / 3;
                        frameViewHolder.rewardLayout.setVisibility(View.VISIBLE);
                    }

                    // Glide loads the drawable resource asynchronously into the recycled ImageView
                    // and shows the launcher icon while loading or on error.
                    Glide.with(context)
                            .load(((FrameItem) items.get(position)).getImageResId())
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(frameViewHolder.photoView);

                    break;
            }
        }

        /**
         * The whole row view is the click target. The holder keeps the tile container, the image
         * and the reward overlay that marks a locked tile.
         */
        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            public ImageView photoView;
            public RelativeLayout innerLayout;
            public RelativeLayout rewardLayout;

            public FrameViewHolder(View view)
            {
                super(view);
                view.setOnClickListener(this);
                innerLayout = view.findViewById(R.id.inner_lay);
                photoView = view.findViewById(R.id.country_photo);
                rewardLayout = view.findViewById(R.id.reward_ad_lay);
            }

            @Override
            public void onClick(View v)
            {
                // Locked tiles go through a freshly loaded rewarded ad. Unlocked tiles record the
                // selection and then show the interstitial or open the crop screen.
                if (((FrameItem) items.get(getPosition())).getLockState() == 1)
                {
                    // Kept from the tap: a rebuild before the ad closes leaves no adapter position.
                    final int tappedPosition = getAdapterPosition();
                    // Offline taps on a locked tile only show a toast; no ad is requested and the
                    // tile stays locked.
                    if (AppGlobals.isNetworkAvailable(BackgroundsActivity.this))
                    {
                        progressDialog = new ProgressDialog(BackgroundsActivity.this);
                        // Not cancelable, so further taps are blocked until the load callback
                        // dismisses it.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Video Ad Loading ....");
                        progressDialog.show();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        RewardedAd.load(BackgroundsActivity.this, getString(R.string.Admob_Rewarded_id),
                                adRequest, new RewardedAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        Log.d("BackgroundsActivity", loadAdError.toString());
                                        rewardedAd = null;
                                        progressDialog.dismiss();
                                        Toast.makeText(BackgroundsActivity.this, "Ad failed to load", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onAdLoaded(@NonNull RewardedAd ad) {
                                        rewardedAd = ad;
                                        Log.d("BackgroundsActivity", "Ad was loaded");
                                        // Attached before show so the dismissal callback is in
                                        // place when the user closes the ad.
                                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                Log.d("BackgroundsActivity", "Ad dismissed fullscreen content");
                                                rewardedAd = null;
                                                // Runs only when the reward listener fired. Closing
                                                // early skips everything below: no preference is
                                                // written, the tile stays locked and this screen
                                                // stays open.
                                                if (rewardEarned == true)
                                                {
                                                    SharedPreferences.Editor editor = prefs.edit();

                                                    // Maps the tapped index to its preference key; for
                                                    // example, a tap on position 9 writes nineValue as
                                                    // false. Indices without a key write nothing.
                                                    if (tappedPosition == 1)
                                                    {
                                                        editor.putBoolean("oneValue", false);
                                                    }
                                                    else if (tappedPosition == 4)
                                                    {
                                                        editor.putBoolean("fourValue", false);
                                                    }
                                                    else if (tappedPosition == 9)
                                                    {
                                                        editor.putBoolean("nineValue", false);
                                                    }
                                                    else if (tappedPosition == 12)
                                                    {
                                                        editor.putBoolean("tweleveValue", false);
                                                    }
                                                    else if (tappedPosition == 17)
                                                    {
                                                        editor.putBoolean("seventeenValue", false);
                                                    }

                                                    // commit writes synchronously, so the unlock is
                                                    // stored before the lock states are re-read and
                                                    // before this activity finishes.
                                                    editor.commit();

                                                    unlockStates.clear();
                                                    // Same rebuild as in onCreate; the tapped position's
                                                    // key now reads false, so its entry becomes 0.
                                                    for (int i = 0; i < 20; i++)
                                                    {
                                                        if (i == 1)
                                                        {
                                                            Boolean twoValue = prefs.getBoolean("oneValue", true);
                                                            Log.e("vlaue", "twoValue : " + twoValue);

                                                            if (twoValue)
                                                            {
                                                                unlockStates.add(1);
                                                            }
                                                            else
                                                            {
                                                                unlockStates.add(0);
                                                            }
                                                        }
                                                        else if (i == 4)
                                                        {
                                                            Boolean fourValue = prefs.getBoolean("fourValue", true);
                                                            Log.e("vlaue", "fourValue : " + fourValue);

                                                            if (fourValue)
                                                            {
                                                                unlockStates.add(1);
                                                            }
                                                            else
                                                            {
                                                                unlockStates.add(0);
                                                            }
                                                        }
                                                        else if (i == 9)
                                                        {
                                                            Boolean nineValue = prefs.getBoolean("nineValue", true);
                                                            Log.e("vlaue", "nineValue : " + nineValue);

                                                            if (nineValue)
                                                            {
                                                                unlockStates.add(1);
                                                            }
                                                            else
                                                            {
                                                                unlockStates.add(0);
                                                            }
                                                        }
                                                        else if (i == 12)
                                                        {
                                                            Boolean tweleveValue = prefs.getBoolean("tweleveValue", true);
                                                            Log.e("vlaue", "tweleveValue : " + tweleveValue);

                                                            if (tweleveValue)
                                                            {
                                                                unlockStates.add(1);
                                                            }
                                                            else
                                                            {
                                                                unlockStates.add(0);
                                                            }
                                                        }
                                                        else if (i == 17)
                                                        {
                                                            Boolean seventeenValue = prefs.getBoolean("seventeenValue", true);
                                                            Log.e("vlaue", "seventeenValue : " + seventeenValue);

                                                            if (seventeenValue)
                                                            {
                                                                unlockStates.add(1);
                                                            }
                                                            else
                                                            {
                                                                unlockStates.add(0);
                                                            }
                                                        }
                                                        else
                                                        {
                                                            unlockStates.add(0);
                                                        }
                                                    }
                                                    items = createItems();
                                                    setItems(items);
                                                    adapter.notifyDataSetChanged();
                                                    rewardEarned = false;
                                                    // Records the selection in AppGlobals, as the
                                                    // unlocked-tile branch does, before opening
                                                    // CropLandscapeActivity.
                                                    AppGlobals.itemSelected = true;
                                                    AppGlobals.selectedPosition = tappedPosition;
                                                    Intent nextScreen = new Intent(BackgroundsActivity.this, CropLandscapeActivity.class);
                                                    startActivity(nextScreen);
                                                    // Finishing removes this grid from the back stack,
                                                    // so leaving the crop screen does not return to it.
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                Log.d("BackgroundsActivity", "Ad failed to show fullscreen content");
                                                rewardedAd = null;
                                                Toast.makeText(BackgroundsActivity.this, "Ad Network issue", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        if (rewardedAd != null)
                                        {
                                            // The loading dialog is dismissed before show so it
                                            // does not remain over the ad.
                                            progressDialog.dismiss();
                                            rewardedAd.show(BackgroundsActivity.this, new OnUserEarnedRewardListener() {
                                                @Override
                                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                                    Log.d("BackgroundsActivity", "The user earned the reward");
                                                    // Only sets the flag; the unlock is saved in
                                                    // onAdDismissedFullScreenContent above.
                                                    rewardEarned = true;
                                                    Toast.makeText(BackgroundsActivity.this, "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                        else
                                        {
                                            // Clears any earlier reward flag so a stale value
                                            // cannot unlock a tile later.
                                            rewardEarned = false;
                                            progressDialog.dismiss();
                                            Log.d("BackgroundsActivity", "The rewarded ad wasn't ready yet");
                                            Toast.makeText(BackgroundsActivity.this, "Ad network issue", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }
                    else
                    {
                        Toast.makeText(BackgroundsActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // Stored before any ad is shown, because the interstitial's dismissal callback
                    // opens the crop screen without passing a position.
                    AppGlobals.itemSelected = true;
                    AppGlobals.selectedPosition = getAdapterPosition();
                    if (AppGlobals.isNetworkAvailable(BackgroundsActivity.this))
                    {
                        try
                        {
                            // A loaded interstitial is shown, and its dismissal callback in
                            // loadInterstitialAd opens CropLandscapeActivity unless finishAfterAd
                            // is set.
                            if (interstitialAd != null)
                            {
                                interstitialAd.show(BackgroundsActivity.this);
                            }
                            else
                            {
                                Intent intent = new Intent(
                                        BackgroundsActivity.this, CropLandscapeActivity.class);
                                startActivity(intent);
                            }
                        }
                        catch (NullPointerException e)
                        {
                            // A NullPointerException thrown while showing falls back to opening
                            // the crop screen directly.
                            Intent intent = new Intent(
                                    BackgroundsActivity.this, CropLandscapeActivity.class);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        // Offline taps skip ads entirely and open the crop screen.
                        Intent intent = new Intent(
                                BackgroundsActivity.this, CropLandscapeActivity.class);
                        startActivity(intent);
                    }

                }
            }
        }
    }
}
