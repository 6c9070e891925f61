/*
 * Runs the main screen after sign-in. Three bottom-navigation tabs live as fragments in one
 * container, and a tab is shown by hiding the other two. A drawer holds the account header and
 * links to other screens. A rewarded video ad pays out through a server claim, and a billing
 * connection sends each purchase update to server verification and then acknowledges it. onCreate
 * wires all of this in order: it reads prefs, re-binds restored tabs, initialises the ads SDK once
 * under a shared lock, attaches the ad listener, starts the first load, opens billing and adds the
 * subscribe tab after 300 ms. onResume refreshes the coin count and join date, and keeps pushing
 * channel info to the server until one call succeeds.
 */
package dev.brasano.viralchannelpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dev.brasano.viralchannelpro.my_account.MyCampaignActivity;
import dev.brasano.viralchannelpro.my_account.MyCpFragment;
import dev.brasano.viralchannelpro.my_profile.MyProfileActivity;
import dev.brasano.viralchannelpro.terms.AppRuleActivity;
import dev.brasano.viralchannelpro.terms.FAQActivity;
import dev.brasano.viralchannelpro.upoint.PurchaseCoinActivity;
import dev.brasano.viralchannelpro.upoint.PurchaseCoinFragment;
import dev.brasano.viralchannelpro.user_reward.RewardActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AccountInfo;
import unnamed.AckParams;
import unnamed.AckResponseListener;
import unnamed.AdRequestData;
import unnamed.AdRequestParcel;
import unnamed.AdRequestParcelFactory;
import unnamed.AdRequest;
import unnamed.AdapterCreator;
import unnamed.AdsClientRegistry;
import unnamed.AdsFlag;
import unnamed.AdsFlags;
import unnamed.AdsLogger;
import unnamed.AdsSettingManager;
import unnamed.ApiCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.BillingConnection;
import unnamed.BillingConnectionImpl;
import unnamed.BillingResponse;
import unnamed.BillingSetupListener;
import unnamed.CancelDialogClickListener;
import unnamed.FifthStarClickListener;
import unnamed.FirstStarClickListener;
import unnamed.FourthStarClickListener;
import unnamed.HackWarningClickListener;
import unnamed.InitStatusHolder;
import unnamed.MediationInitializer;
import unnamed.MobileAdsState;
import unnamed.PurchaseInfo;
import unnamed.PurchaseVerifyCallback;
import unnamed.PurchasesListener;
import unnamed.RequestConfig;
import unnamed.RequestConfigParcel;
import unnamed.Reward;
import unnamed.RewardClaimCallback;
import unnamed.RewardedAdRequest;
import unnamed.RewardedAdService;
import unnamed.RewardedVideo;
import unnamed.RewardedVideoController;
import unnamed.RewardedVideoListener;
import unnamed.RunnableHolder;
import unnamed.SecondStarClickListener;
import unnamed.SendEmailClickListener;
import unnamed.StorePurchase;
import unnamed.SubscribeFragment;
import unnamed.SubscriptionApi;
import unnamed.TextDrawable;
import unnamed.ThirdStarClickListener;
import unnamed.ViewUtils;
import unnamed.ViralPrefs;
import unnamed.VoteAgreeListener;
import unnamed.VoteCheckListener;
import unnamed.VoteDismissListener;

/**
 * Acts as its own drawer-item listener and click listener for the drawer header views, so
 * onNavigationItemSelected and onClick switch on view and item ids.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Always cast to RewardedVideoController in this class, so the object returned by
     * MobileAdsState must be that implementation.
     */
    public RewardedVideo adService;
    public DrawerLayout drawerLayout;
    public TextView coinText;
    public TextView jointAtText;
    public TextView accountNameText;
    public BottomNavigationView bottomNavigation;
    public Context context;
    public BillingConnection billingClient;
    /**
     * Counts back presses inside the two-second window used by onBackPressed; a delayed runnable
     * sets it back to 0.
     */
    public int backPressCount = 0;
    /**
     * The three tab fragments stay null until their tab is first opened, or until onCreate
     * re-binds them after a restart; showFragment hides whichever of them are attached.
     */
    public MyCpFragment campaignFragment;
    public NavigationView navigationView;
    public FragmentManager fragmentManager;
    public PurchaseCoinFragment purchaseCoinFragment;
    public SubscribeFragment subFragment;
    /**
     * Built from the first StorePurchase in the most recent successful purchase update.
     */
    public PurchaseInfo purchase;
    public String accountName;
    /**
     * Built from the stored email even when that email is empty; its email is what goes to
     * purchase verification.
     */
    public AccountInfo accountInfo;
    public Activity activity;

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // Names the same layout that onCreate passes to setContentView.
        return R.layout.activity_earn_coin;
    }

    public CircleImageView thumbView;

    /**
     * Overrides nothing; it is handed to the coin purchase fragment as its listener.
     */
    public PurchaseCoinFragment.Callback purchaseFragmentListener = new PurchaseCoinFragment.Callback() {
    };

    /**
     * Each tab fragment is created on its first selection, added to the shared container and then
     * shown through showFragment. Returning true for every id, known or not, lets the tapped item
     * become the selected one.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_campaign:
                    if (campaignFragment == null) {
                        campaignFragment = new MyCpFragment();
                        // commit only schedules the add, but transactions run in commit order, so
                        // the show queued by showFragment below still runs after it.
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.fragment_container, campaignFragment);
                        fragmentTransaction.commit();
                    }
                    showFragment(campaignFragment);
                    break;
                case R.id.action_sub:
                    if (subFragment == null) {
                        subFragment = new SubscribeFragment();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.fragment_container, subFragment);
                        fragmentTransaction.commit();
                    }
                    showFragment(subFragment);
                    break;
                case R.id.action_buy_coin:
                    if (purchaseCoinFragment == null) {
                        purchaseCoinFragment = new PurchaseCoinFragment();
                        // The listener is set before the add so the fragment already has it when
                        // it attaches.
                        purchaseCoinFragment.listener = purchaseFragmentListener;
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.fragment_container, purchaseCoinFragment);
                        fragmentTransaction.commit();
                    }
                    showFragment(purchaseCoinFragment);
                    break;
            }
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coin);

        activity = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Defaults to false, so on a fresh install a back press opens the vote dialog; once the
        // stored flag is true, back uses the press-twice-to-exit path instead.
        showVoteDialog = getSharedPreferences(context.getString(R.string.pref_show_vote), Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.str_show_vote_dialog), false);

        // The toggle links the toolbar's drawer icon to the drawer's open and close state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);
        // Sync the toggle indicator with the current drawer state
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu m = navigationView.getMenu();
        String showVideoAds = ViralPrefs.getString("pref_config_show_video_ads");
        MenuItem videoItem = m.findItem(R.id.nav_watch_video);
        // The watch-video item stays visible for any config value except empty or "0".
        if (TextUtils.isEmpty(showVideoAds) || showVideoAds.equals("0")) {
            videoItem.setVisible(false);
        }
        navigationView.setNavigationItemSelectedListener(this);

        // The account views live in the drawer's first header view, not in the activity layout.
        View navHeaderLayout = navigationView.getHeaderView(0);
        blacklistLayout = (LinearLayout) navHeaderLayout.findViewById(R.id.lnrNaviBlacklist);
        leaderBoardLayout = (LinearLayout) navHeaderLayout.findViewById(R.id.lnrNaviLeaderBoard);
        // Both header layouts send their taps to this activity's onClick.
        blacklistLayout.setOnClickListener(this);
        leaderBoardLayout.setOnClickListener(this);

        accountNameText = (TextView) navHeaderLayout.findViewById(R.id.account_name);
        String userEmail = ViralPrefs.getString("pref_user_email");
        accountInfo = new AccountInfo(userEmail);
        // With an empty email the name view keeps the text from the layout.
        if (userEmail.length() > 0) {
            accountNameText.setText(userEmail);
        }

        jointAtText = (TextView) navHeaderLayout.findViewById(R.id.jointAt);
        coinText = (TextView) findViewById(R.id.coin);

        thumbView = (CircleImageView) navHeaderLayout.findViewById(R.id.ivThumb);
        thumbView.setOnClickListener(this);

        String thumbUrl = ViralPrefs.getString("pref_thumb_url");
        // A stored thumbnail URL is loaded by Picasso with a people icon as placeholder. Without a
        // URL, a TextDrawable built from the email is used. With neither, the layout's own image
        // stays.
        if (!TextUtils.isEmpty(thumbUrl)) {
            RequestCreator thumbRequest = Picasso.get().load(thumbUrl);
            thumbRequest.placeholder(R.drawable.ic_people_black_24dp);
            thumbRequest.into(thumbView, null);
        } else {
            if (userEmail.length() > 0) {
                TextDrawable mDrawableBuilder = new TextDrawable(userEmail);
                thumbView.setImageDrawable(mDrawableBuilder);
            }
        }

        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navi);
        // The selection is set before the listener is attached, so it triggers no callback; the
        // delayed runnable at the end of onCreate adds the subscribe tab instead.
        bottomNavigation.setSelectedItemId(R.id.action_sub);
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);
        // The menu view is the bottom bar's first child, and forcing LABELED shows a label under
        // every item, not only the selected one.
        BottomNavigationMenuView navigationMenuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        navigationMenuView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        navigationMenuView.updateMenuView();

        fragmentManager = getSupportFragmentManager();
        // After a restart the fragment manager brings the tabs back; the fields point at them
        // again, so that no tab is added a second time.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof MyCpFragment) campaignFragment = (MyCpFragment) restored;
            if (restored instanceof SubscribeFragment) subFragment = (SubscribeFragment) restored;
            if (restored instanceof PurchaseCoinFragment) purchaseCoinFragment = (PurchaseCoinFragment) restored;
        }
        // The SDK is initialised with the application context, while the ad object below is
        // fetched with the activity.
        Context mContext = S2Application.appContext;

        // Initialise the ads SDK once
        MobileAdsState adsState = MobileAdsState.getInstance();
        // initializing is set while the lock is held and is not cleared in this block, so any
        // later onCreate that finds either flag set skips the whole initialisation.
        synchronized (adsState.lock) {
            if (!adsState.initializing && !adsState.initialized) {
                adsState.initializing = true;
                // A null application context throws IllegalArgumentException.
                if (mContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    // The mediation initializer is created once and shared through its static
                    // field.
                    if (MediationInitializer.instance == null) {
                        MediationInitializer.instance = new MediationInitializer();
                    }
                    MediationInitializer.instance.initialize(mContext, "ca-app-pub-0000000000000000~0000000000");
                    adsState.createSettingManager(mContext);
                    adsState.settingManager.setAdapterCreator(new AdapterCreator());
                    adsState.settingManager.initialize();
                    AdsSettingManager settingManager = adsState.settingManager;
                    // The runnable is not run here; it is handed to registerAppId inside a
                    // RunnableHolder and fetches the rewarded video ad when called.
                    Runnable initRunnable = () -> adsState.getRewardedVideoAd(mContext);
                    settingManager.registerAppId("ca-app-pub-0000000000000000~0000000000", new RunnableHolder<>(initRunnable));
                    // A tag of -1 counts as unset; the configuration is sent only when at least
                    // one of the two tags is set, and a RemoteException from that call is dropped.
                    if (adsState.requestConfig.childDirectedTag != -1 || adsState.requestConfig.underAgeTag != -1) {
                        RequestConfig requestConfig = adsState.requestConfig;
                        try {
                            adsState.settingManager.setRequestConfiguration(new RequestConfigParcel(requestConfig));
                        } catch (RemoteException e) {
                        }
                    }
                    AdsFlags.initialize(mContext);
                    AdsFlag<Boolean> initCheckFlag = AdsFlags.initCheckFlag;
                    // An InitStatusHolder is attached only when the init-check flag is false and
                    // the version string does not end in "0".
                    if (!AdsClientRegistry.instance.flags.get(initCheckFlag).booleanValue()
                            && !adsState.getVersion().endsWith("0")) {
                        adsState.initStatus = new InitStatusHolder(adsState);
                    }
                } catch (RemoteException e) {
                }
            }
        }

        // Fetched again after initialisation, so it is the same rewarded ad that the SDK setup
        // works with.
        adService = MobileAdsState.getInstance().getRewardedVideoAd(context);
        RewardedVideoListener adListener = rewardedAdListener;
        RewardedVideoController adController = (RewardedVideoController) adService;
        // The listener is stored in the proxy under the controller's lock. When the remote service
        // already exists, the proxy is also registered with it; otherwise only the proxy is
        // updated.
        synchronized (adController.lock) {
            adController.listenerProxy.listener = adListener;
            if (adController.service != null) {
                try {
                    adController.service.setAdListener(adController.listenerProxy);
                } catch (RemoteException e) {
                    AdsLogger.logError("#007 Could not call remote method.", e);
                }
            }
        }
        // Starts the first ad load so the drawer's video item can show an ad right away.
        loadRewardedVideo();

        // The field initializer runs before onCreate, so the listener is already set by now; the
        // check only throws if it was replaced with null.
        if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException(
                    "Please provide a valid listener for purchases updates."
            );
        }
        // Sử dụng biến cục bộ để tránh tác dụng phụ
        final PurchasesListener listener = purchasesUpdatedListener;
        // Purchase updates from this connection go to purchasesUpdatedListener, and onDestroy ends
        // the connection.
        billingClient = new BillingConnectionImpl(null, this, listener);
        // Bắt đầu thiết lập.
        billingClient.startConnection(new BillingSetupListener() {
            @Override
            public void onSetupFinished(BillingResponse billingResult) {
                int responseCode = billingResult.responseCode;
            }

            @Override
            public void onServiceDisconnected() {
            }
        });

        // The no-argument Handler posts to this thread's looper, here the main thread, so the
        // runnable can change fragments. A fragment is visible once added, so the subscribe tab
        // appears without a showFragment call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A tap on the tab or a restart may have added it already.
                if (subFragment != null) return;
                subFragment = new SubscribeFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, subFragment);
                fragmentTransaction.commit();

            }
        }, 300L);
    }

    /**
     * Read from shared prefs in onCreate; see the back-press handling for how each value behaves.
     */
    public boolean showVoteDialog = false;

    /**
     * Hides every attached tab and shows the given one, all in one transaction. The given fragment
     * must already be added or have its add queued in an earlier commit. The fragmentManager check
     * covers calls made before onCreate sets the field.
     */
    public final void showFragment(Fragment nextFragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Hide is queued only for attached tabs; a tab whose add is still pending is not attached
        // yet and is left alone.
        if (campaignFragment != null && campaignFragment.isAdded()) {
            transaction.hide(campaignFragment);
        }
        if (subFragment != null && subFragment.isAdded()) {
            transaction.hide(subFragment);
        }
        if (purchaseCoinFragment != null && purchaseCoinFragment.isAdded()) {
            transaction.hide(purchaseCoinFragment);
        }
        transaction.show(nextFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (showVoteDialog) {
            // First press: the count becomes 1, which is below 2, so a toast shows and a reset
            // runs 2000 ms later. A second press inside that window makes it 2 and falls through
            // to the normal back handling, which closes the screen.
            if (++backPressCount < 2) {
                showToast(R.string.press_again_to_exit);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        backPressCount = 0;
                    }
                }, 2000L);
            } else {
                super.onBackPressed();
            }
        } else {
            // When the flag is false, a back press never leaves the screen here; it only opens the
            // rating dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Get the layout inflater
            LayoutInflater inflater = LayoutInflater.from(context);

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            final View dialogView = inflater.inflate(R.layout.activity_vote_dialog, null);

            final Button yesVote = (Button) dialogView.findViewById(R.id.agree);
            CheckBox chkDontShow = (CheckBox) dialogView.findViewById(R.id.checkbox);
            final Button noVote = (Button) dialogView.findViewById(R.id.dismiss);

            final ImageView star1 = (ImageView) dialogView.findViewById(R.id.star1);
            final ImageView star2 = (ImageView) dialogView.findViewById(R.id.star2);
            final ImageView star3 = (ImageView) dialogView.findViewById(R.id.star3);
            final ImageView star4 = (ImageView) dialogView.findViewById(R.id.star4);
            final ImageView star5 = (ImageView) dialogView.findViewById(R.id.star5);

            // Each star listener gets all five star views, so tapping one star can restyle the
            // whole row.
            star1.setOnClickListener(new FirstStarClickListener(this, star1, star2, star3, star4, star5));
            star2.setOnClickListener(new SecondStarClickListener(this, star1, star2, star3, star4, star5));
            star3.setOnClickListener(new ThirdStarClickListener(this, star1, star2, star3, star4, star5));
            star4.setOnClickListener(new FourthStarClickListener(this, star1, star2, star3, star4, star5));
            star5.setOnClickListener(new FifthStarClickListener(this, star1, star2, star3, star4, star5));

            // The whole inflated layout, buttons included, is placed in the dialog's custom title
            // area.
            builder.setCustomTitle(dialogView);

            // Create the AlertDialog
            final Dialog dialog = builder.create();
            // The buttons get their listeners after the dialog exists, because each listener needs
            // the dialog object to act on it.
            dialog.show();

            chkDontShow.setOnCheckedChangeListener(new VoteCheckListener(this));
            yesVote.setOnClickListener(new VoteAgreeListener(this, dialog));

            noVote.setOnClickListener(new VoteDismissListener(this, dialog));
        }
    }

    /**
     * Sets the same drawable on all five stars through ViewUtils, using the activity's stored
     * context.
     */
    public static void loadStarImages(MainActivity activity, ImageView star1, ImageView star2, ImageView star3,
            ImageView star4, ImageView star5, int drawable) {
        ViewUtils.setImage(activity.context, drawable, star1);
        ViewUtils.setImage(activity.context, drawable, star2);
        ViewUtils.setImage(activity.context, drawable, star3);
        ViewUtils.setImage(activity.context, drawable, star4);
        ViewUtils.setImage(activity.context, drawable, star5);
    }

    /**
     * Gives every star in the list the same background; an empty list changes nothing.
     */
    public static void setStarBackgrounds(final MainActivity activity, ArrayList<ImageView> stars, int drawable) {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setBackground(activity.context.getResources().getDrawable(drawable));
        }
    }

    /**
     * Only two ad events do anything: closing the ad starts the next load, and a reward is claimed
     * on the server.
     */
    public RewardedVideoListener rewardedAdListener = new RewardedVideoListener() {
        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
            // Loading again at close means that by the next drawer tap an ad may already be
            // loaded.
            MainActivity.reloadAd(MainActivity.this);
        }

        @Override
        public void onVideoCompleted() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdFailedToLoad(int i) {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onRewarded(final Reward rewardItem) {
            // The current time in milliseconds is sent with its checksum from AppUtils.checksum,
            // so the server can check the pair; RewardClaimCallback handles the reply.
            String millis = "" + System.currentTimeMillis();
            String hash = AppUtils.checksum(millis);
            String userId = ViralPrefs.getString("pref_user_id");

            // The loading indicator is shown before the claim request is queued.
            showLoading(getString(R.string.loading), false);
            final RewardClaimCallback confirm = new RewardClaimCallback(MainActivity.this);
            Map<String, String> params = SubscriptionApi.commonParams();
            params.put("millis", millis);
            params.put("checksum", hash);
            SubscriptionApi.apiService.claimReward(params).enqueue(new ApiCallbackWrapper<>(confirm));
        }
    };

    /**
     * Reuses the update-success layout: both texts are replaced with error strings, the coin line
     * is hidden and the OK button becomes a send-email action. SendEmailClickListener and
     * CancelDialogClickListener each get the dialog.
     */
    public static void showUpdateCoinErrorDialog(final MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        LayoutInflater inflater = LayoutInflater.from(activity.context);
        final View dialogView = inflater.inflate(R.layout.dialog_update_coin_success, null);
        ((TextView) dialogView.findViewById(R.id.tvContent)).setText(R.string.update_error);
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(R.string.update_error_content);
        TextView textCoin = ((TextView) dialogView.findViewById(R.id.tv_coin));
        textCoin.setVisibility(View.GONE);
        final Button btnOk = ((Button) dialogView.findViewById(R.id.btnOk));
        btnOk.setText(R.string.send_email_not_get_coin);
        final Button btnCancel = ((Button) dialogView.findViewById(R.id.btnCancel));
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        dialog.show();

        btnOk.setOnClickListener(new SendEmailClickListener(activity, dialog));

        btnCancel.setOnClickListener(new CancelDialogClickListener(activity, dialog));
    }

    public LinearLayout blacklistLayout;
    public LinearLayout leaderBoardLayout;

    /**
     * Static so code outside this class can restart the ad load with only a MainActivity
     * reference; the ad-close handler calls it.
     */
    public static void reloadAd(MainActivity mainActivity) {
        mainActivity.loadRewardedVideo();
    }

    public int tabIndex = 1;

    /**
     * Drawer items either open another screen or show the rewarded ad. If no ad is loaded yet, a
     * load starts and a loading toast shows, so the user taps again later. The drawer closes for
     * every item, known or not.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_my_campaign:
                startActivity(new Intent(context, MyCampaignActivity.class));
                break;
            case R.id.nav_buy_coin:
                startActivity(new Intent(context, PurchaseCoinActivity.class));
                break;
            case R.id.nav_watch_video:
                if (adService.isLoaded()) {
                    adService.show();
                } else {
                    loadRewardedVideo();
                    showToast(R.string.loading);
                }
                break;
            case R.id.nav_faq:
                startActivity(new Intent(context, FAQActivity.class));
                break;
            case R.id.nav_app_rule:
                startActivity(new Intent(context, AppRuleActivity.class));
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Only the avatar and the leaderboard entry act here; each opens its screen and then closes
     * the drawer, and other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.ivThumb:
                i = new Intent(context, MyProfileActivity.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.lnrNaviLeaderBoard:
                startActivity(new Intent(context, RewardActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
        }
    }


    /**
     * Tries the store app's market URI first, with flags that open it as a separate document kept
     * out of history. When no app handles that URI, the web store page for the same package opens
     * in its place.
     */
    public final void openStorePage() {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Builds a request with default settings and, under the controller's lock, sends it with the
     * ad unit id through the remote service. When the service is still null nothing is sent, and
     * loading only runs again on ad close or on a drawer tap with no loaded ad.
     */
    public final void loadRewardedVideo() {
        RewardedVideo mRewardedVideoAd = adService;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedVideoController mRewardedVideoAdIml = (RewardedVideoController) mRewardedVideoAd;
        AdRequestData request = adRequest.data;
        synchronized (mRewardedVideoAdIml.lock) {
            if (mRewardedVideoAdIml.service != null) {
                try {
                    RewardedAdService adService = mRewardedVideoAdIml.service;
                    AdRequestParcel requestParcel = AdRequestParcelFactory.create(mRewardedVideoAdIml.context, request);
                    adService.loadAd(new RewardedAdRequest(requestParcel, "ca-app-pub-0000000000000000/0000000000"));
                } catch (RemoteException e) {
                    AdsLogger.logError("#007 Could not call remote method.", e);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with the success extra set to true reloads anything; a missing extra
        // counts as false.
        if (intent.getBooleanExtra("intent_key_is_success", false)) {
            // Reload campaigns.
            if (campaignFragment == null) {
                campaignFragment = new MyCpFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, campaignFragment);
                fragmentTransaction.commit();
            }
            MyCpFragment campaignFragmentReload = campaignFragment;
            // The list is cleared first, then the cursor and the load request both use "-1", so
            // the campaigns load again from that cursor instead of being appended to the old list.
            campaignFragmentReload.adapter.clearItems();
            campaignFragmentReload.pageCursor = "-1";
            campaignFragmentReload.loadCampaigns("-1");
            // Only the fragment is shown; the bottom bar's selected item is not changed here.
            if (campaignFragment.isHidden()) {
                showFragment(campaignFragment);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // Each resume re-reads the coin count and join time, so changes made on other screens show
        // up when returning here.
        super.onResume();

        String userPoint = S2Application.userPoint;
        // The point string is parsed as a long and wrapped in a BigInteger before AppUtils formats
        // it.
        coinText.setText(AppUtils.formatNumber(BigInteger.valueOf(Long.valueOf(userPoint))));
        // Joint at text
        String pref_user_joint_at = ViralPrefs.getString("pref_user_joint_at");
        // The stored join time is in seconds and is multiplied by 1000 to get milliseconds, for
        // example 1600000000 becomes 1600000000000.
        long jointAt = Long.parseLong(pref_user_joint_at) * 1000L;
        String strJointAt = getString(R.string.string_joint_at);

        jointAtText.setText(String.format("%s : %s", strJointAt, AppUtils.formatDate(jointAt)));

        // Update user info
        String isUpdate = ViralPrefs.getString("pref_app_user_is_updated");
        // Empty or "0" means the server has no channel info yet. Success stores "1", so later
        // resumes skip the call; an error leaves the value alone, and the next resume tries again.
        if (isUpdate.isEmpty() || isUpdate.equals("0")) {
            String pref_channel_name = ViralPrefs.getString("pref_channel_name");
            String channelId = ViralPrefs.getString("pref_channel_id");
            String thumbUrl = ViralPrefs.getString("pref_thumb_url");

            // The update is sent only when channel name, channel id and thumbnail URL are all
            // non-empty.
            if (!TextUtils.isEmpty(pref_channel_name)
                    && !TextUtils.isEmpty(channelId)
                    && !TextUtils.isEmpty(thumbUrl)) {

                ApiCallback callback = new ApiCallback<BaseResponse>() {
                    @Override
                    public void onError(String t, int type) {
                    }

                    @Override
                    public void onSuccess(BaseResponse value) {
                        ViralPrefs.put("pref_app_user_is_updated", "1");
                    }
                };
                Map<String, String> params = SubscriptionApi.commonParams();
                params.put("channelId", channelId);
                params.put("channelName", pref_channel_name);
                params.put("thumbUrl", thumbUrl);
                SubscriptionApi.apiService.updateUser(params).enqueue(new ApiCallbackWrapper<>(callback));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers the case where onCreate threw before billingClient was set.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Only the first purchase in a successful update is handled. Code 0 with an empty list does
     * nothing, and code 1 shows a cancel toast. Any other code, including 0 with a null list,
     * shows the error toast.
     */
    public PurchasesListener purchasesUpdatedListener = new PurchasesListener() {
        @Override
        public void onPurchasesUpdated(BillingResponse billingResult, List<StorePurchase> purchases) {
            if (billingResult.responseCode == 0 && purchases != null) {
                if (purchases.size() > 0) {
                    // All purchase fields come from the first purchase's JSON plus its token and
                    // signature; purchaseTime is turned into a string.
                    purchase = new PurchaseInfo(purchases.get(0).json.optString("packageName"), purchases.get(0).json.optString("productId"),
                            purchases.get(0).getPurchaseToken(), purchases.get(0).json.optString("orderId"), "" + purchases.get(0).json.optLong("purchaseTime"), purchases.get(0).signature,
                            purchases.get(0).json.optString("developerPayload"));
                    showLoading("", false);
                    final String userId = ViralPrefs.getString("accountName");
                    final String userEmail = accountInfo.email;

                    // Only order ids starting with "GPA" go to server verification along with the
                    // account email and product id; any other order id gets the warning dialog and
                    // is not sent.
                    if (purchase.getOrderId().startsWith("GPA")) {
                        SubscriptionApi.sendPurchaseVerification(accountInfo.email, purchase.getProductId(), purchase, new PurchaseVerifyCallback(MainActivity.this));
                    } else {
                        AlertDialog.Builder builder;
                        // The Material alert theme is used from Lollipop on; older versions get
                        // the default dialog theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(MainActivity.this);
                        }
                        builder.setTitle(MainActivity.this.getString(R.string.error))
                                .setMessage(MainActivity.this.getString(R.string.stop_hacking))
                                .setPositiveButton(android.R.string.yes, new HackWarningClickListener(MainActivity.this))
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                    // Acknowledge the purchase
                    String purchaseToken = purchases.get(0).getPurchaseToken();
                    // The acknowledgement runs after either branch above; a null token throws
                    // before the acknowledgement is sent.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AckParams acknowledgePurchaseParams = new AckParams();
                    acknowledgePurchaseParams.purchaseToken = purchaseToken;
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseAckListener);
                }
            } else if (billingResult.responseCode == 1) {
                Toast.makeText(context, "Buy coin cancel", Toast.LENGTH_LONG).show();
            } else {
                // Handle any other error codes.
                Toast.makeText(context, "Buy coin error", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Reads the acknowledgement's response code and does nothing else with it.
     */
    public AckResponseListener purchaseAckListener = new AckResponseListener() {
        @Override
        public void onAckResponse(BillingResponse billingResult, String purchaseToken) {
            int responseCode = billingResult.responseCode;
        }
    };


}
