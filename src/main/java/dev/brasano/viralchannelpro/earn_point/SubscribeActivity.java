/*
 * Runs a screen where the user earns coins by subscribing to the channel of a campaign. It shows
 * the campaign's thumbnail, watch time and reward, opens YouTube in the app or a browser, and
 * reports the subscription to the server when the user comes back. A tap on the subscribe or play
 * button passes a daily-quota check and a confirmation dialog before reaching checkAndSubscribe.
 * That method may first register the start with startSubscribe, then launchWatchSession starts
 * ResumeApplicationService and opens YouTube. On return, onResume uses checkSubSecondMode, the
 * time spent away and the login mode to decide the next step: call requestSubscribe directly, or
 * load the watch page in a WebView and let HtmlJsBridge report what the page shows. Shared fields
 * such as videoId, campaignId, pageToken, waitingForReturn, openedExternal and subscribing carry
 * state between these steps, and loadCampaigns replaces the current campaign when the server
 * supplies a newer one.
 */
package dev.brasano.viralchannelpro.earn_point;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;
import dev.brasano.viralchannelpro.android_service.ResumeApplicationService;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;
import dev.brasano.viralchannelpro.base_model.CampaignResult;
import dev.brasano.viralchannelpro.loginyoutube.LoginYoutubeActivity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.AdRequest;
import unnamed.ApiErrorEvent;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.CampaignListResponse;
import unnamed.CompatAlertDialog;
import unnamed.DailyLimitCancelListener;
import unnamed.DailyLimitWatchListener;
import unnamed.DialogCloseClickListener;
import unnamed.DismissCallbackListener;
import unnamed.LoginCancelListener;
import unnamed.LoginConfirmListener;
import unnamed.LoginDialogShowListener;
import unnamed.OkClickListener;
import unnamed.RewatchCancelListener;
import unnamed.RewatchClickListener;
import unnamed.StarFiveClickListener;
import unnamed.StarFourClickListener;
import unnamed.StarOneClickListener;
import unnamed.StarThreeClickListener;
import unnamed.StarTwoClickListener;
import unnamed.SubscribeResponse;
import unnamed.SubscriptionApi;
import unnamed.SwitchAccountClickListener;
import unnamed.ViewUtils;
import unnamed.ViralPrefs;
import unnamed.WebViewHelper;

public class SubscribeActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate. The static helpers read it to build dialogs, intents and
     * drawables, so none of them may run before onCreate.
     */
    public Context context;

    public TextView noteText;
    public ImageView videoThumb, playButton;
    public TextView watchTimeText;
    public TextView channelIdText, coinText, coinGetText;
    public Handler handler;
    public Button subscribeButton;
    /**
     * Cursor passed to fetchChannelCampaigns. The MAX_VALUE string is replaced in onCreate by the
     * intent campaign's id. loadCampaigns compares the server's nextCursor against this value to
     * tell whether a newer campaign exists.
     */
    public String pageToken = String.valueOf(Integer.MAX_VALUE);
    public CampaignInfo campaignInfo;
    /**
     * Only selects which notice text the other_channel button shows. onCreate starts it at true,
     * so the first tap switches to the sub_notice_1 text.
     */
    public boolean unsubscribeMode;
    /**
     * Ids recorded once a subscription is reported or detected. isChannelSubscribed scans it
     * linearly, so a repeated entry does no harm. It lasts only as long as this activity instance.
     */
    public ArrayList<String> subscribedVideos = new ArrayList<>();
    public String videoId = "";
    /**
     * When false, a tap on subscribe or play shows the sub_count_time_notice toast and does
     * nothing else.
     */
    public boolean canSubscribe = true;
    public String orderBy = "1";
    public String campaignId;
    public String previousCampaignId = "";
    /**
     * True while the user is away in YouTube. onResume evaluates the return only while it is set.
     * The overlay-permission result clears it so that coming back from settings does not count as
     * a watch.
     */
    public boolean waitingForReturn = false;
    /**
     * After the first tap sets it, later taps skip the confirmation dialog and go straight to
     * checkAndSubscribe. onCreate seeds it from the isSubscribe extra.
     */
    public boolean subscribing = false;
    /**
     * Stamped just before YouTube is opened. onResume subtracts it from the stored endTime, or
     * from the current time, to measure how long the user was away.
     */
    public long launchTime = System.currentTimeMillis();
    /**
     * Set as text by bindCampaignInfo and shown as "+ coins" in the success dialog. It stays at
     * its last value when the watch time is not numeric.
     */
    public String rewardCoins = "";
    public LinearLayout accountLayout;
    public ImageView accountThumb;
    public TextView accountName;
    /**
     * Fixed when the instance is created, from checkSubLike equal to "3". When true, a signed-in
     * YouTube user is required before subscribing, the account row is shown, and on return the
     * subscription is verified through the watch page instead of being reported directly.
     */
    public final boolean useYoutubeLogin = S2Application.checkSubLike.equals("3");
    /**
     * Armed in onCreate, so only the first successful subscription's dismiss shows the rating
     * dialog. Later dismisses call AppUtils.onUserAction with 4 instead.
     */
    public boolean ratePromptPending;
    /**
     * Set only by launchWithOverlayCheck, the retry from the failure dialog, and cleared by
     * onCreate and loadCampaigns. When set, onResume skips the elapsed-time check.
     */
    public boolean openedExternal = false;
    /**
     * PageWebViewClient injects its extraction script only for a finished URL that differs from
     * this one. loadWatchPage resets it to empty so that reloading the same watch URL is still
     * examined.
     */
    public String lastLoadedUrl = "";

    public WebView webView;

    /**
     * One listener shared by the tutorial, other_channel, subscribe and play views. Subscribe and
     * play fall into the same case.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tries the YouTube app first. If that app is absent, ActivityNotFoundException
                // falls back to any handler for the same URL.
                case R.id.btn_tutorial:
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.google.android.youtube");
                        intent.setData(Uri.parse("https://www.youtube.com/watch?v=uRuULVIdCrg"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException localActivityNotFoundException) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.youtube.com/watch?v=uRuULVIdCrg"));
                        startActivity(intent);
                    }
                    break;
                case R.id.other_channel:
                    // Flips the notice text, then reloads from the current pageToken. The loading
                    // indicator shown here is hidden in loadCampaigns' callbacks.
                    unsubscribeMode = !unsubscribeMode;
                    if (unsubscribeMode)
                        noteText.setText(getResources().getString(R.string.unsubscribe_notice));
                    else noteText.setText(getResources().getString(R.string.sub_notice_1));
                    AppUtils.onUserAction(context, 10);
                    showLoading(getString(R.string.loading), false);
                    loadCampaigns(pageToken);
                    break;
                case R.id.subscribe:
                case R.id.ivPlay:
                    // The daily quota is checked first. A remainingSubscribes value of zero or
                    // below only shows the limit dialog, whatever the login state.
                    if (remainingSubscribes <= 0) {
                        showDailyLimitDialog(SubscribeActivity.this);
                    } else {
                        if (useYoutubeLogin) {
                            // In login mode, a missing user or an empty user name opens a sign-in
                            // prompt instead. The two listeners receive this activity and decide
                            // what OK and Cancel do.
                            if (S2Application.getYoutubeUser() == null || TextUtils.isEmpty(S2Application.getYoutubeUser().name)) {
                                CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(SubscribeActivity.this);
                                builder.setTitle(R.string.title_action_required);
                                builder.setMessage(R.string.message_need_login_youtube);
                                builder.params.mPositiveButtonText = getString(R.string.str_ok).toUpperCase();
                                builder.params.mPositiveButtonListener = new LoginConfirmListener(SubscribeActivity.this);
                                builder.params.mNegativeButtonText = getString(R.string.str_cancel).toUpperCase();
                                builder.params.mNegativeButtonListener = new LoginCancelListener(SubscribeActivity.this);
                                final CompatAlertDialog dialog = builder.create();
                                dialog.setOnShowListener(new LoginDialogShowListener(SubscribeActivity.this, dialog));
                                dialog.show();
                            } else if (canSubscribe) {
                                // Checks run in a fixed order: an already-recorded id gives a
                                // toast, no network gives a toast, and otherwise the first attempt
                                // shows a confirmation while later attempts call checkAndSubscribe
                                // directly.
                                if (isChannelSubscribed(videoId)) {
                                    Toast.makeText(context, R.string.channel_subed, Toast.LENGTH_LONG).show();
                                } else if (AppUtils.isNetworkAvailable(context)) {
                                    if (!subscribing) {
                                        // Set before the dialog appears, so even pressing Cancel
                                        // makes the next tap skip the confirmation.
                                        subscribing = true;
                                        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(SubscribeActivity.this);
                                        LayoutInflater inflater = LayoutInflater.from(SubscribeActivity.this);
                                        View view = inflater.inflate(R.layout.dialog_create_campaign, null);
                                        Button btnAgree = (Button) view.findViewById(R.id.btnAgree);
                                        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);

                                        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                                        tvContent.setText(R.string.before_sub_notice);
                                        builder.setTitle(R.string.attention);
                                        builder.params.mView = view;
                                        builder.params.mViewLayoutResId = 0;
                                        builder.params.mViewSpacingSpecified = false;
                                        final CompatAlertDialog dialog = builder.create();
                                        dialog.show();
                                        // Agree dismisses the dialog and continues through
                                        // checkAndSubscribe. Cancel only dismisses it.
                                        btnAgree.setOnClickListener(clickedView -> onSubscribeConfirmed(
                                            dialog,
                                            clickedView
                                        ));
                                        btnCancel.setOnClickListener(clickedView -> dismissDialog(
                                            dialog,
                                            clickedView
                                        ));
                                    } else {
                                        checkAndSubscribe();
                                    }
                                } else {
                                    Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(context, R.string.sub_count_time_notice, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Without YouTube login, the same checks and dialog run with no
                            // sign-in requirement.
                            if (canSubscribe) {
                                if (isChannelSubscribed(videoId)) {
                                    Toast.makeText(context, R.string.channel_subed, Toast.LENGTH_LONG).show();
                                } else if (AppUtils.isNetworkAvailable(context)) {
                                    if (!subscribing) {
                                        subscribing = true;
                                        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(SubscribeActivity.this);
                                        LayoutInflater inflater = LayoutInflater.from(SubscribeActivity.this);
                                        View view = inflater.inflate(R.layout.dialog_create_campaign, null);
                                        Button btnAgree = (Button) view.findViewById(R.id.btnAgree);
                                        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);

                                        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                                        tvContent.setText(R.string.before_sub_notice);
                                        builder.setTitle(R.string.attention);
                                        builder.params.mView = view;
                                        builder.params.mViewLayoutResId = 0;
                                        builder.params.mViewSpacingSpecified = false;
                                        final CompatAlertDialog dialog = builder.create();
                                        dialog.show();
                                        btnAgree.setOnClickListener(clickedView -> onSubscribeConfirmed(
                                            dialog,
                                            clickedView
                                        ));
                                        btnCancel.setOnClickListener(clickedView -> dismissDialog(
                                            dialog,
                                            clickedView
                                        ));
                                    } else {
                                        checkAndSubscribe();
                                    }
                                } else {
                                    Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(context, R.string.sub_count_time_notice, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Starts at 50 until onCreate parses S2Application.todaySub. requestSubscribe then takes the
     * server's remaining count, or decrements by one when the server sends none.
     */
    public int remainingSubscribes = 50;

    /**
     * Retry entry point from the failure dialog. It closes the dialog, then starts
     * ResumeApplicationService with the campaign, orderBy and a secondTime of 5. On API 22 and
     * lower the service starts at once. On newer versions it starts only if overlays are allowed;
     * otherwise the overlay-permission screen opens with request code 100 and YouTube is not
     * opened.
     */
    public void launchWithOverlayCheck(Dialog dialog, View view) {
        dialog.dismiss();
        Context context = this.context;
        boolean bool;
        if (Build.VERSION.SDK_INT <= 22) {
            Intent intent = new Intent(context, ResumeApplicationService.class);
            intent.putExtra("campaignInfo", campaignInfo);
            intent.putExtra("orderBy", orderBy);
            intent.putExtra("secondTime", 5);
            this.context.startService(intent);
            bool = true;
        } else if (!Settings.canDrawOverlays(context)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + context.getPackageName())), 100);
            bool = false;
        } else {
            Intent intent = new Intent(context, ResumeApplicationService.class);
            intent.putExtra("campaignInfo", campaignInfo);
            intent.putExtra("orderBy", orderBy);
            intent.putExtra("secondTime", 5);
            this.context.startService(intent);
            bool = true;
        }
        // Runs only if the service was started. It sets the return flags and timestamp before
        // leaving, so onResume treats the next resume as the end of this visit and skips the time
        // check because openedExternal is set.
        if (bool) {
            openedExternal = true;
            waitingForReturn = true;
            launchTime = System.currentTimeMillis();
            String url;
            if (videoId == null || videoId.length() <= 0 || videoId.equalsIgnoreCase("-1")) {
                url = String.format("http://www.youtube.com/channel/%s", videoId);
            } else {
                url = String.format("http://www.youtube.com/video/%s", videoId);
            }
            // Tries the YouTube app first. If it is absent, ActivityNotFoundException falls back
            // to a browser or any other handler for the URL.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.google.android.youtube");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }
    }

    /**
     * Handler for Agree in the confirmation dialog. The dialog is dismissed before
     * checkAndSubscribe shows its own loading indicator or dialogs.
     */
    public void onSubscribeConfirmed(Dialog dialog, View view) {
        dialog.dismiss();
        checkAndSubscribe();
    }

    /**
     * Registered as window.HTMLOUT by loadWatchPage. The script that PageWebViewClient injects
     * calls processHTML with the page's full markup.
     */
    public class HtmlJsBridge {
        @JavascriptInterface
        public void processHTML(final String html) {
            // JavaScript-interface calls arrive on a WebView background thread, so the work is
            // posted to handler, created on the main thread in onCreate, before any view is
            // touched.
            handler.post(() -> {
                // Empty markup is ignored, which leaves the loading indicator unchanged.
                if (!TextUtils.isEmpty(html)) {
                    Boolean isFreeSudUrl = AppUtils.parseSubscribeState(html);
                    // A null or true result from parseSubscribeState counts as subscribed and is
                    // reported. Only an explicit false hides loading and shows the failure dialog,
                    // whose retry goes through launchWithOverlayCheck. This local variable shadows
                    // the canSubscribe field.
                    boolean canSubscribe = isFreeSudUrl == null || isFreeSudUrl;
                    if (canSubscribe) {
                        // The id is recorded before the report is sent, so isChannelSubscribed
                        // blocks a second attempt on it even if the request later fails.
                        subscribedVideos.add(videoId);
                        subscribeButton.setVisibility(View.VISIBLE);
                        playButton.setVisibility(View.VISIBLE);
                        requestSubscribe();
                    } else {
                        hideLoading();
                        showSubscribeFailDialog(SubscribeActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Normal launch after confirmation. It uses the same service and overlay handling as
     * launchWithOverlayCheck, but sends no secondTime and leaves openedExternal unset. As a
     * result, onResume applies the elapsed-time check on return.
     */
    public final void launchWatchSession() {
        Context context = this.context;
        boolean bool;
        if (Build.VERSION.SDK_INT <= 22) {
            Intent intent = new Intent(context, ResumeApplicationService.class);
            intent.putExtra("campaignInfo", campaignInfo);
            intent.putExtra("orderBy", orderBy);
            this.context.startService(intent);
            bool = true;
        } else if (!Settings.canDrawOverlays(context)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + context.getPackageName())), 100);
            bool = false;
        } else {
            Intent intent = new Intent(context, ResumeApplicationService.class);
            intent.putExtra("campaignInfo", campaignInfo);
            intent.putExtra("orderBy", orderBy);
            this.context.startService(intent);
            bool = true;
        }
        if (bool) {
            waitingForReturn = true;
            launchTime = System.currentTimeMillis();
            String url;
            if (TextUtils.isEmpty(videoId) || videoId.equalsIgnoreCase("-1")) {
                url = String.format("http://www.youtube.com/channel/%s", videoId);
            } else {
                url = String.format("http://www.youtube.com/video/%s", videoId);
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.google.android.youtube");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException localActivityNotFoundException) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }
    }

    /**
     * Loads the mobile watch page for the given id so that the subscription can be checked from
     * its markup. The loading indicator shown here is hidden by PageWebViewClient or by the
     * bridge. The bridge and both clients are attached again on every call.
     */
    public final void loadWatchPage(String videoId) {
        lastLoadedUrl = "";
        showLoading(getString(R.string.loading), false);
        WebViewHelper.setup(this, webView);
        webView.addJavascriptInterface(new HtmlJsBridge(), "HTMLOUT");
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        String url = String.format("https://m.youtube.com/watch?v=%s", videoId);
        webView.loadUrl(url);
    }

    /**
     * Asks the server for the campaign after pageToken. On success, a nextCursor that is non-empty
     * and different from the current token becomes the new pageToken, and the first campaign in
     * the list becomes current. Otherwise the wait_new_channel toast appears and the current
     * campaign stays. An empty list changes only the token.
     */
    public final void loadCampaigns(String pageToken) {
        // Cleared so that the next return from YouTube for the new campaign goes through the
        // elapsed-time check in onResume.
        openedExternal = false;
        SubscriptionApi.fetchChannelCampaigns(
            "",
            pageToken,
            "1",
            orderBy,
            new ApiCallback() {
                @Override
                public void onError(String t, int code) {
                    hideLoading();
                    Toast.makeText(context, t, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(BaseResponse result) {
                    CampaignListResponse channelCampaignResult = (CampaignListResponse) result;
                    hideLoading();
                    // Example: with pageToken "42", a nextCursor of "42" or "" means there is
                    // nothing newer and the toast is shown, while "57" moves the token to "57".
                    if (!SubscribeActivity.this.pageToken.equals(channelCampaignResult.nextCursor) && !TextUtils.isEmpty(channelCampaignResult.nextCursor)) {
                        SubscribeActivity.this.pageToken = channelCampaignResult.nextCursor;
                        ArrayList<CampaignResult> list = AppUtils.toCampaignList(channelCampaignResult.campaigns);
                        if (list.size() > 0) {
                            SubscribeActivity activity = SubscribeActivity.this;
                            CampaignResult campaignResult = list.get(0);
                            if (campaignResult != null) {
                                activity.subscribeButton.setVisibility(View.VISIBLE);
                                activity.playButton.setVisibility(View.VISIBLE);
                                activity.campaignInfo = campaignResult;

                                // skip campaigns whose channel was already subscribed
                                if (activity.isChannelSubscribed(campaignResult.getSourceId())) {
                                    // The skipped campaign's id is passed as the cursor, so
                                    // fetching continues past it. Fetching stops once the cursor
                                    // no longer changes or the list comes back empty.
                                    activity.loadCampaigns(campaignResult.campaignId);
                                } else {
                                    // Only a campaign that is not skipped updates videoId and
                                    // campaignId and refreshes the views. campaignInfo was already
                                    // replaced above in both branches.
                                    activity.videoId = campaignResult.getVideoId();
                                    activity.campaignId = campaignResult.getCampagnId();
                                    activity.bindCampaignInfo(activity.campaignInfo);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, R.string.wait_new_channel, Toast.LENGTH_LONG).show();
                    }
                }
            }
        );
    }

    /**
     * Fills the thumbnail, watch-time text, id text and reward for a campaign. Two Picasso loads
     * target videoThumb. The later request, built from the campaign's video id on img.youtube.com,
     * supersedes the earlier one for the same ImageView.
     */
    public void bindCampaignInfo(CampaignInfo campaignInfo) {
        if (!TextUtils.isEmpty(campaignInfo.getVideoThumb())) {
            Picasso.get()
                .load(campaignInfo.getVideoThumb())
                .into(videoThumb, null);
        }
        watchTimeText.setText(campaignInfo.getWatchTimeDisplay());
        channelIdText.setText(campaignInfo.getVideoId());
        String url = "https://img.youtube.com/vi/" + this.campaignInfo.getVideoId() + "/0.jpg";
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url)
                .into(videoThumb, null);
        }
        // The reward is recomputed only for a numeric watch time. Otherwise coinGetText and
        // rewardCoins keep their previous values.
        if (AppUtils.isNumeric(campaignInfo.getWatchTime())) {
            String rateString = S2Application.receiveCampaignSub;
            double rate = Double.parseDouble(rateString);
            // Reward = watch seconds / 60 × receiveCampaignSub, rounded. For example, watchTime "150" with
            // receiveCampaignSub "1" gives 2.5, shown as "3". It must parse as a double.
            double coins = Double.parseDouble(campaignInfo.getWatchTime()) / 60.0 * rate;
            rewardCoins = "" + Math.round(coins);
            coinGetText.setText(rewardCoins);
        }
    }

    /**
     * Reports a completed subscription for campaignId. The request carries a millisecond timestamp
     * with its AppUtils.checksum, the stored thumb URL and email, and quickMode. An empty
     * campaignId only hides loading. A response whose status is "true" updates the quota, updates
     * the points and shows the success dialog; any other status only hides loading.
     */
    public final void requestSubscribe() {
        if (TextUtils.isEmpty(campaignId)) {
            hideLoading();
            return;
        }
        String avatar = ViralPrefs.getString("pref_thumb_url");
        String name = ViralPrefs.getString("pref_user_email");
        String millis = "" + System.currentTimeMillis();
        String checksum = AppUtils.checksum(millis);
        String mode = S2Application.quickMode;
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(BaseResponse result) {
                SubscribeResponse channelSubscribeResult = (SubscribeResponse) result;
                hideLoading();
                if (channelSubscribeResult != null) {
                    if (channelSubscribeResult.status.equals("true")) {
                        // The server's count wins when present. Example: a remaining value of "12"
                        // sets the quota to 12, while an empty value takes it from 5 to 4. The
                        // value must be an integer string, or parseInt throws.
                        if (TextUtils.isEmpty(channelSubscribeResult.remaining)) {
                            remainingSubscribes--;
                        } else {
                            remainingSubscribes =
                                Integer.parseInt(channelSubscribeResult.remaining);
                        }
                        // Written back so that a new instance of this screen starts with the same
                        // quota when onCreate reads todaySub.
                        S2Application.todaySub = "" + remainingSubscribes;
                        S2Application.userPoint = channelSubscribeResult.point;
                        // The point value must parse as a long before it is formatted for the coin
                        // counter.
                        coinText.setText(AppUtils.formatNumber(BigInteger.valueOf(Long.valueOf(S2Application.userPoint))));
                        Context dialogContext = SubscribeActivity.this.context;
                        String title = getString(R.string.string_title_sub_channel_success);
                        String content = getString(R.string.string_content_sub_channel_success);
                        String coins = rewardCoins;
                        // Runs when the success dialog is dismissed. It shows the rating dialog
                        // once while ratePromptPending is set, and otherwise reports user action
                        // 4.
                        AppUtils.OnDismissCallback onDismiss = () -> {
                            if (ratePromptPending) {
                                ratePromptPending = false;
                                showRatingDialog(SubscribeActivity.this);
                            } else {
                                AppUtils.onUserAction(context, 4);
                            }
                        };
                        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(dialogContext);
                        View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_sub_view_success, null);
                        TextView close = (TextView) view.findViewById(R.id.close);
                        ((TextView) view.findViewById(R.id.title)).setText(title);
                        ((TextView) view.findViewById(R.id.content)).setText(content);
                        ((TextView) view.findViewById(R.id.coin)).setText("+ " + coins);
                        builder.params.mCustomTitleView = view;
                        Dialog dialog = builder.create();
                        dialog.show();
                        // onDismiss is attached through the dialog's dismiss listener, so it runs
                        // whichever way the dialog is closed.
                        close.setOnClickListener(new DialogCloseClickListener(dialog));
                        dialog.setOnDismissListener(new DismissCallbackListener(onDismiss));
                    }
                }
            }

            @Override
            public void onError(String t, int code) {
                hideLoading();
                // For error 605, the server's message appears in a non-cancelable dialog whose OK
                // loads the next campaign. Error 606 shows the daily-limit dialog. Any other code
                // is shown as a toast.
                if (code == 605) {
                    CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(SubscribeActivity.this);
                    builder.params.mCancelable = false;
                    builder.params.mMessage = t;
                    builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadCampaigns(pageToken);
                        }
                    });
                    builder.create().show();
                } else if (code == 606) {
                    showDailyLimitDialog(SubscribeActivity.this);
                } else {
                    Toast.makeText(context, t, Toast.LENGTH_LONG).show();
                }
            }
        };

        // Starts from the shared parameters and adds the campaign fields. channelId is always sent
        // empty here.
        Map<String, String> map = SubscriptionApi.commonParams();
        map.put("campaignId", campaignId);
        map.put("millis", millis);
        map.put("checksum", checksum);
        map.put(
            "channelId",
            ""
        );
        map.put("thumbUrl", avatar);
        map.put("channelName", name);
        map.put("quickMode", mode);
        SubscriptionApi.apiService.completeSubscribe(map).enqueue(new ApiCallbackWrapper<>(callback));
    }

    /**
     * In quick mode "1", the first tap for a campaign calls startSubscribe before YouTube opens.
     * After that call succeeds, previousCampaignId matches the campaign and later taps skip it.
     * Any other mode, or a repeat for the same campaign, goes straight to launchWatchSession.
     */
    public final void checkAndSubscribe() {
        String quickMode = S2Application.quickMode;
        if (!previousCampaignId.equals(campaignId) && quickMode.equals("1")) {
            if (AppUtils.isNetworkAvailable(context)) {
                showLoading(getString(R.string.loading), false);

                String avatar = ViralPrefs.getString("pref_thumb_url");
                String name = ViralPrefs.getString("pref_user_email");
                String mode = S2Application.quickMode;
                String campaignId = this.campaignId;

                ApiCallback<BaseResponse> getKeyCallback = new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Recorded only after success, so a failed start is tried again on the
                        // next tap.
                        previousCampaignId = SubscribeActivity.this.campaignId;
                        hideLoading();
                        launchWatchSession();
                    }

                    @Override
                    public void onError(String t, int code) {
                        hideLoading();
                        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(SubscribeActivity.this);
                        builder.params.mCancelable = false;
                        builder.params.mMessage = t;
                        // For code 605, OK loads the next campaign from pageToken. Other codes get
                        // OkClickListener.INSTANCE. The dialog is non-cancelable either way.
                        if (code == 605) {
                            builder.setPositiveButton(R.string.str_ok, (dialog, which) -> loadCampaignFor(SubscribeActivity.this, pageToken));
                        } else {
                            builder.setPositiveButton(R.string.str_ok, OkClickListener.INSTANCE);
                        }
                        builder.create().show();
                    }
                };
                Map<String, String> map = SubscriptionApi.commonParams();

                map.put("campaignId", campaignId);
                map.put("thumbUrl", avatar);
                map.put("channelId", "");
                map.put("channelName", name);
                map.put("quickMode", mode);

                SubscriptionApi.apiService.startSubscribe(map).enqueue(new ApiCallbackWrapper<>(getKeyCallback));
            } else {
                Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        } else {
            hideLoading();
            launchWatchSession();
        }
    }

    /**
     * Request 100 returns from the overlay-permission screen, and request 10002 from
     * LoginYoutubeActivity. On RESULT_OK for 10002, an account dialog opens. Its Switch button
     * clears the session and starts the login again with the same code, so this handler runs
     * again. updateAccountView runs for every 10002 result, including a cancel.
     */
    @Override
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // onResume runs right after this when coming back from settings. Clearing the flag first
        // stops that resume from being treated as a finished watch.
        if (requestCode == 100) waitingForReturn = false;
        else if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.dialog_webview_account, null);
                Button btnOk = (Button) view.findViewById(R.id.btnOk);
                Button btnSwitch = (Button) view.findViewById(R.id.btnSwitch);

                TextView tvAccountName = (TextView) view.findViewById(R.id.tvAccountName);
                ImageView ivAccountThumb = (ImageView) view.findViewById(R.id.ivAccountThumb);

                if (S2Application.getYoutubeUser() != null && !TextUtils.isEmpty(S2Application.getYoutubeUser().thumbUrl)) {
                    Picasso.get()
                        .load(S2Application.getYoutubeUser().thumbUrl)
                        .into(ivAccountThumb, null);
                }
                if (S2Application.getYoutubeUser() != null && !TextUtils.isEmpty(S2Application.getYoutubeUser().name)) {
                    tvAccountName.setText(S2Application.getYoutubeUser().name);
                }
                builder.params.mView = view;
                builder.params.mViewLayoutResId = 0;
                builder.params.mViewSpacingSpecified = false;
                final Dialog dialog = builder.create();
                dialog.show();
                btnOk.setOnClickListener(v -> dialog.dismiss());
                // Clears both the stored session and the cached user before relaunching login, so
                // the account row falls back to its defaults if the login is cancelled.
                btnSwitch.setOnClickListener(v -> {
                    AppUtils.clearYoutubeSession(this);
                    S2Application.setYoutubeUser(null);
                    Intent intent1 = new Intent(this, LoginYoutubeActivity.class);
                    startActivityForResult(intent1, 10002);
                    dialog.dismiss();
                });
            }
            updateAccountView();
        }
    }

    /**
     * Hides the account row outside login mode. Otherwise it shows the user's thumbnail and name,
     * falling back to ic_account and "#Account Name" when either is missing.
     */
    public final void updateAccountView() {
        if (!useYoutubeLogin) {
            accountLayout.setVisibility(View.GONE);
            return;
        }
        accountLayout.setVisibility(View.VISIBLE);
        if (S2Application.getYoutubeUser() != null && !TextUtils.isEmpty(S2Application.getYoutubeUser().thumbUrl)) {
            Picasso.get()
                .load(S2Application.getYoutubeUser().thumbUrl)
                .into(accountThumb, null);
        } else accountThumb.setImageResource(R.drawable.ic_account);
        if (S2Application.getYoutubeUser() != null && !TextUtils.isEmpty(S2Application.getYoutubeUser().name)) {
            accountName.setText(S2Application.getYoutubeUser().name);
        } else accountName.setText("#Account Name");
    }

    /**
     * The campaignInfo extra must be present, because its id and video id are read at once. The
     * layout comes from getLayoutId through the base class, so the views can be looked up right
     * after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        openedExternal = false;
        noteText = (TextView) this.findViewById(R.id.note);
        unsubscribeMode = true;
        videoThumb = this.findViewById(R.id.ivVideoThumb);
        playButton = (ImageView) this.findViewById(R.id.ivPlay);
        playButton.setOnClickListener(clickListener);
        channelIdText = (TextView) this.findViewById(R.id.channel_id);
        Button unsubscribeButton = (Button) this.findViewById(R.id.other_channel);
        subscribeButton = (Button) this.findViewById(R.id.subscribe);
        unsubscribeButton.setOnClickListener(clickListener);
        subscribeButton.setOnClickListener(clickListener);
        Button btn_tutorial = (Button) this.findViewById(R.id.btn_tutorial);
        btn_tutorial.setOnClickListener(clickListener);
        coinText = (TextView) this.findViewById(R.id.tvCoin);
        // userPoint must parse as a long, or Long.valueOf throws before the screen finishes
        // setting up.
        coinText.setText(AppUtils.formatNumber(BigInteger.valueOf(Long.valueOf(S2Application.userPoint))));
        coinGetText = (TextView) this.findViewById(R.id.tvCoinGet);
        watchTimeText = (TextView) this.findViewById(R.id.tvWatchTime);
        AdView mAdView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        accountLayout = (LinearLayout) this.findViewById(R.id.lnrAccount);
        accountThumb = (ImageView) this.findViewById(R.id.ivAccountThumb);
        accountName = (TextView) this.findViewById(R.id.tvAccountName);
        ImageView ivSwitchAccount = (ImageView) this.findViewById(R.id.ivSwitchAccount);
        ivSwitchAccount.setOnClickListener(new SwitchAccountClickListener(this));
        updateAccountView();
        ratePromptPending = true;

        Intent intent = this.getIntent();
        // A true isSubscribe extra sets both flags. The first onResume then evaluates a return,
        // and taps skip the confirmation dialog.
        subscribing = waitingForReturn = intent.getBooleanExtra("isSubscribe", false);
        campaignInfo = (CampaignInfo) intent.getSerializableExtra("campaignInfo");

        // The token starts at the current campaign's id, so loadCampaigns asks for campaigns after
        // this one.
        pageToken = campaignInfo.getCampagnId();
        orderBy = intent.getStringExtra("orderBy");
        videoId = campaignInfo.getVideoId();
        campaignId = campaignInfo.getCampagnId();
        subscribeButton.setVisibility(View.VISIBLE);

        String subUser = S2Application.todaySub;
        // A non-empty todaySub replaces the default of 50. It must be an integer string.
        if (!TextUtils.isEmpty(subUser)) remainingSubscribes = Integer.parseInt(subUser);
        // Clears endTime so that onResume never measures against a value left from an earlier
        // visit.
        ViralPrefs.put("endTime", "");
        // Created here on the main thread, so the bridge and the web client can post view updates
        // to it.
        handler = new Handler();
        webView = this.findViewById(R.id.webViewCheck);
        bindCampaignInfo(campaignInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_channel;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Intent intent = new Intent(context, ResumeApplicationService.class);
        context.stopService(intent);
        context.stopService(new Intent(context, ResumeApplicationService.class));
        if (waitingForReturn) {
            String checkSubSecondMode = S2Application.checkSubSecondMode;
            // If checkSubSecondMode is "0", the retry path reports at once and marks the id, with
            // no page verification.
            if (openedExternal && checkSubSecondMode != null && checkSubSecondMode.equals("0")) {
                showLoading("", false);
                requestSubscribe();
                subscribedVideos.add(videoId);
                waitingForReturn = false;
            } else if (openedExternal) {
                if (!useYoutubeLogin) {
                    requestSubscribe();
                    subscribedVideos.add(videoId);
                } else {
                    if (videoId != null && videoId.length() > 0) {
                        loadWatchPage(videoId);
                    }
                }
                waitingForReturn = false;
            } else {
                // Normal return: time away is endTime from preferences, or the current time when
                // that is empty, minus launchTime. endTime is cleared after it is read so it
                // cannot be used twice.
                final String timeEndWatch = ViralPrefs.getString("endTime");
                Long timeEnd = timeEndWatch.isEmpty() ?
                        System.currentTimeMillis() :
                        Long.valueOf(timeEndWatch);
                final Long difference = timeEnd - launchTime;
                ViralPrefs.put("endTime", "");
                final String urlWaitTime = S2Application.waitTimeSub;
                final int waitTime = urlWaitTime.isEmpty() ? 0 : Integer.valueOf(urlWaitTime);
                // Counts as watched unless waitTimeSub is set and the time away is under that many
                // seconds. Example: waitTimeSub "30" and 20000 ms away gives 20000 < 30000, so the
                // rewatch dialog appears. An empty waitTimeSub always counts as watched.
                final boolean watched = !urlWaitTime.isEmpty() && difference < waitTime * 1000 ? false : true;
                if (watched) {
                    if (!useYoutubeLogin) {
                        requestSubscribe();
                        subscribedVideos.add(videoId);
                    } else {
                        if (videoId != null && videoId.length() > 0) {
                            loadWatchPage(videoId);
                        }
                    }
                    waitingForReturn = false;
                } else {
                    CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.dialog_create_campaign, null);
                    Button btnAgree = (Button) view.findViewById(R.id.btnAgree);
                    btnAgree.setText(R.string.watch);
                    Button btnCancel = (Button) view.findViewById(R.id.btnCancel);

                    TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                    tvContent.setText(R.string.no_watch_video);
                    builder.setTitle(R.string.attention);
                    builder.params.mView = view;
                    builder.params.mViewLayoutResId = 0;
                    builder.params.mViewSpacingSpecified = false;
                    final Dialog dialog = builder.create();
                    dialog.show();
                    btnAgree.setOnClickListener(new RewatchClickListener(this, dialog));
                    btnCancel.setOnClickListener(new RewatchCancelListener(this, dialog));
                }
            }
        }
    }

    @Override
    public boolean shouldShowDrawer() {
        return true;
    }

    /**
     * Sends the finished page's markup into HtmlJsBridge and routes load failures to showError.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished can fire more than once for one URL. The check injects the script
            // once per distinct URL, and lastLoadedUrl is updated either way.
            if (!lastLoadedUrl.equals(url)) {
                handler.post(() -> {
                    // Wraps the html element's innerHTML in html tags and passes it to
                    // window.HTMLOUT.processHTML, which is HtmlJsBridge.
                    view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                    hideLoading();
                });
            }
            lastLoadedUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every navigation, including redirects, is loaded in this WebView. Returning true
            // stops the default handling, so no external app takes over.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error hides the loading indicator and shows the description through
            // showError.
            hideLoading();
            reportLoadError(SubscribeActivity.this, description);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }

    @Override
    public void onApiErrorEvent(ApiErrorEvent event) {
        super.onApiErrorEvent(event);
        final int code = event.code;
        if (code == 607) {
            CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(this);
            builder.params.mCancelable = false;
            builder.setMessage(R.string.sub_error_changing_campaign);
            builder.setPositiveButton(R.string.str_ok, (dialog, which) -> {
                subscribeButton.setVisibility(View.INVISIBLE);
                playButton.setVisibility(View.INVISIBLE);
                loadCampaigns(pageToken);
            });
            builder.create().show();
        }
    }

    /**
     * Exact, case-sensitive match against the recorded ids. The argument must not be null, because
     * equals is called on it.
     */
    public final boolean isChannelSubscribed(String idChannel) {
        for (int i = 0; i < subscribedVideos.size(); i++) {
            if (idChannel.equals(subscribedVideos.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the message through the base class's showError on the given activity.
     */
    public static void reportLoadError(SubscribeActivity activity, String message) {
        activity.showError(message);
    }

    /**
     * Reuses the vote layout with its agree button, checkbox and dismiss button hidden, so only
     * the five stars remain. Each star listener receives all five views and the dialog, and so can
     * update the other stars and close the dialog.
     */
    public static void showRatingDialog(SubscribeActivity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        LayoutInflater inflater = LayoutInflater.from(activity.context);
        View view = inflater.inflate(R.layout.activity_vote_dialog, null);
        Button btnAgree = (Button) view.findViewById(R.id.agree);
        btnAgree.setVisibility(View.GONE);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setVisibility(View.GONE);
        Button dismiss = view.findViewById(R.id.dismiss);
        dismiss.setVisibility(View.GONE);

        final ImageView star1 = (ImageView) view.findViewById(R.id.star1);
        final ImageView star2 = (ImageView) view.findViewById(R.id.star2);
        final ImageView star3 = (ImageView) view.findViewById(R.id.star3);
        final ImageView star4 = (ImageView) view.findViewById(R.id.star4);
        final ImageView star5 = (ImageView) view.findViewById(R.id.star5);

        builder.setCustomTitle(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        star1.setOnClickListener(new StarOneClickListener(
            activity,
            star1,
            star2,
            star3,
            star4,
            star5,
            dialog));
        star2.setOnClickListener(new StarTwoClickListener(
            activity,
            star1,
            star2,
            star3,
            star4,
            star5,
            dialog));
        star3.setOnClickListener(new StarThreeClickListener(
            activity,
            star1,
            star2,
            star3,
            star4,
            star5,
            dialog));
        star4.setOnClickListener(new StarFourClickListener(
            activity,
            star1,
            star2,
            star3,
            star4,
            star5,
            dialog));
        star5.setOnClickListener(new StarFiveClickListener(
            activity,
            star1,
            star2,
            star3,
            star4,
            star5,
            dialog));
    }

    /**
     * Gives all five stars the same drawable through ViewUtils.setImage, using the activity's
     * context.
     */
    public static void setStarImages(
        SubscribeActivity activity,
        ImageView star1,
        ImageView star2,
        ImageView star3,
        ImageView star4,
        ImageView star5,
        int drawableId) {
        Context context = activity.context;
        ViewUtils.setImage(context, drawableId, star1);
        ViewUtils.setImage(context, drawableId, star2);
        ViewUtils.setImage(context, drawableId, star3);
        ViewUtils.setImage(context, drawableId, star4);
        ViewUtils.setImage(context, drawableId, star5);
    }

    /**
     * Every element is cast to ImageView, so an element of any other type throws
     * ClassCastException. An empty list does nothing.
     */
    public static void setListBackground(SubscribeActivity activity, ArrayList listView, int drawableId) {
        for (int i = 0; i < listView.size(); i++) {
            ((ImageView) listView.get(i)).setBackground(activity.context.getResources().getDrawable(drawableId));
        }
    }

    /**
     * Built from the same layout as the confirmation dialog, with Agree relabelled watch, the
     * daily_limit_notice text and a literal title. The two listeners receive the activity and the
     * dialog.
     */
    public static void showDailyLimitDialog(SubscribeActivity activity) {
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_create_campaign, null);
        Button btnAgree = (Button) view.findViewById(R.id.btnAgree);
        btnAgree.setText(R.string.watch);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);

        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvContent.setText(activity.context.getString(R.string.daily_limit_notice));
        builder.params.mTitle = "Daily Subscribe Limited !";
        builder.params.mView = view;
        builder.params.mViewLayoutResId = 0;
        builder.params.mViewSpacingSpecified = false;
        final Dialog dialog = builder.create();
        dialog.show();
        btnAgree.setOnClickListener(new DailyLimitWatchListener(activity, dialog));
        btnCancel.setOnClickListener(new DailyLimitCancelListener(activity, dialog));
    }

    /**
     * Tries the market: scheme first. Without a handler for it, ActivityNotFoundException falls
     * back to the Play Store web page for the same package name.
     */
    public static void openMarket(SubscribeActivity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.context.getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it in a separate task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException notFoundException) {
            activity.startActivity(
                new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        "http://play.google.com/store/apps/details?id="
                            + activity.context.getPackageName())));
        }
    }

    /**
     * Shown when the watch page reports that the user is not subscribed. Close only dismisses. The
     * sub button dismisses and retries through launchWithOverlayCheck, which sets openedExternal
     * for the next return.
     */
    public static void showSubscribeFailDialog(final SubscribeActivity activity) {
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(activity.context);
        LayoutInflater inflater = LayoutInflater.from(activity.context);
        View view = inflater.inflate(R.layout.dialog_sub_view_fail, null);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        Button sub = (Button) view.findViewById(R.id.sub);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("Subscribe Channel Fail");
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(R.string.subscribe_channel_fail_notice);

        builder.params.mCustomTitleView = view;
        final Dialog dialog = builder.create();
        dialog.show();
        close.setOnClickListener(v -> dialog.dismiss());
        sub.setOnClickListener(clickedView -> activity.launchWithOverlayCheck(
            dialog,
            clickedView
        ));
    }

    /**
     * Takes the dialog and the clicked view so it fits a click lambda's arguments. The view is not
     * used.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Static forwarders that let code holding only an activity reference start a watch session,
     * report a subscription or load campaigns from a cursor.
     */
    public static void launchWatchSession(SubscribeActivity activity) {
        activity.launchWatchSession();
    }

    public static void requestSubscribe(SubscribeActivity activity) {
        activity.requestSubscribe();
    }

    public static void loadCampaignFor(SubscribeActivity activity, String pageToken) {
        activity.loadCampaigns(pageToken);
    }
}
