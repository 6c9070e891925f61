/*
 * Shows a profile screen. onCreate binds the views, shows a loading indicator and enqueues one
 * getProfile request built from SubscriptionApi.commonParams(). The callback hides the indicator
 * on both outcomes. It then either fills the bound views from the response through fillProfile, or
 * passes the error text to showMessage through showError. The payment-history icon is the only
 * view given this activity as its click listener, and onClick opens PayHistoryActivity from it.
 * The request is enqueued after ButterKnife.bind, so the views exist when fillProfile runs.
 */
package dev.brasano.viralchannelpro.my_profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.viralchannelpro.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.ProfileData;
import unnamed.ProfileResponse;
import unnamed.SubscriptionApi;
import unnamed.TextDrawable;
import unnamed.ViralPrefs;

public class MyProfileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvChannelName)
    public TextView tvChannelName;

    @BindView(R.id.tvJointAt)
    public TextView tvJointAt;

    @BindView(R.id.tvCoin)
    public TextView tvCoin;

    @BindView(R.id.ivThumb)
    public CircleImageView ivThumb;

    @BindView(R.id.tvEmail)
    public TextView tvEmail;

    @BindView(R.id.tvSubThisMonth)
    public TextView tvSubThisMonth;

    @BindView(R.id.tvRankSubThisMonth)
    public TextView tvRankSubThisMonth;

    @BindView(R.id.tvViewThisMonth)
    public TextView tvViewThisMonth;

    @BindView(R.id.tvRankViewThisMonth)
    public TextView tvRankViewThisMonth;

    @BindView(R.id.tvCompletedCampaigns)
    public TextView tvCompletedCampaigns;

    @BindView(R.id.tvInCompletedCampaigns)
    public TextView tvInCompletedCampaigns;

    @BindView(R.id.tvTotalSub)
    public TextView tvTotalSubs;

    @BindView(R.id.tvTotalView)
    public TextView tvTotalViews;

    @BindView(R.id.ivPaymentHistory)
    public ImageView ivPaymentHistory;

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MyProfileActivity_ViewBinding; every field used later
        // is null until this runs.
        ButterKnife.bind(this);

        this.showLoading(this.getString(R.string.loading), false);
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(BaseResponse result) {
                // The cast expects getProfile to deliver a ProfileResponse; any other BaseResponse
                // subtype would throw ClassCastException here.
                ProfileResponse profile = (ProfileResponse) result;
                hideLoading();
                fillProfile(profile);
            }

            @Override
            public void onError(String message, int errorCode) {
                hideLoading();
                MyProfileActivity.this.showError(message);
            }
        };

        Map<String, String> map = SubscriptionApi.commonParams();
        SubscriptionApi.apiService.getProfile(map).enqueue(new ApiCallbackWrapper<>(callback));

        ivPaymentHistory.setOnClickListener(this);
    }

    /**
     * Copies the ProfileData fields into their views in order. Numeric strings are parsed, so a
     * non-numeric joinedAt or campaign count throws NumberFormatException and leaves the later
     * views unfilled.
     */
    private void fillProfile(ProfileResponse profile) {
        ProfileData data = profile.data;
        tvChannelName.setText(data.channelName);
        // joinedAt is read as seconds and scaled to milliseconds for AppUtils.formatDate, e.g.
        // "90" becomes 90000.
        String jointAt = String.format("%s: %s", getString(R.string.string_joint_at),
                AppUtils.formatDate(Long.parseLong(data.joinedAt) * 1000));
        tvJointAt.setText(jointAt);
        // The thumbnail comes from the stored preference, not from the response. A URL that fails
        // URLUtil.isValidUrl falls back to a TextDrawable built from the email, and an empty email
        // leaves the image unchanged.
        String url = ViralPrefs.getString("pref_thumb_url");
        if(URLUtil.isValidUrl(url)) {
            Picasso.get().load(url).into(ivThumb,null);
        }
        else if(data.email.length() > 0) {
            ivThumb.setImageDrawable(new TextDrawable(data.email));
        }
        tvEmail.setText(data.email);
        tvSubThisMonth.setText(data.subThisMonth);
        tvRankSubThisMonth.setText(data.rankSubThisMonth);
        tvViewThisMonth.setText(data.viewThisMonth);
        tvRankViewThisMonth.setText(data.rankViewThisMonth);
        tvCoin.setText(data.coin);
        // Adds the subscription and view campaign counts, e.g. "3" and "4" give 7, printed through
        // %d; the incomplete total below is built the same way.
        int completed = Integer.parseInt(data.completedSubCampaigns) + Integer.parseInt(data.completedViewCampaigns);
        tvCompletedCampaigns.setText(String.format("%d", completed));
        int inCompleted = Integer.parseInt(data.inCompletedSubCampaigns) + Integer.parseInt(data.inCompletedViewCampaigns);
        tvInCompletedCampaigns.setText(String.format("%d", inCompleted));
        tvTotalSubs.setText(data.totalSubs);
        tvTotalViews.setText(data.totalViews);
    }

    private void showError(String message) {
        this.showMessage(message);
    }

    @Override
    public void onClick(View v) {
        // Only ivPaymentHistory registers this listener, so any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.ivPaymentHistory:
                Intent i = new Intent(this, PayHistoryActivity.class);
                startActivity(i);
                break;
        }
    }
}
