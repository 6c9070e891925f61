/*
 * Collects the size of a new promotion campaign, shows its coin cost as the user types, asks for
 * confirmation, checks the input and sends it to the server. onCreate reads the CampaignResult
 * passed in the intent, fills the preview and wires up the input field, the watch-time spinner and
 * the save button. The save button opens showConfirmDialog, whose agree button writes total and
 * watchTime into the CampaignResult, runs validateInput and then submitCampaign. coinRate,
 * minCampaign and maxCampaign are shared by the live estimate and the checks, and onCreate gives
 * them their real values only at its end. A server error code 301 opens showDuplicateDialog
 * instead of a plain message.
 */
package dev.brasano.viralchannelpro.my_account.newcampaign;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import dev.brasano.viralchannelpro.MainActivity;
import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;
import dev.brasano.viralchannelpro.base_model.CampaignResult;

import java.math.BigInteger;
import java.util.Map;

import unnamed.AdRequest;
import unnamed.AgreeClickListener;
import unnamed.ApiCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.CampaignCreateResponse;
import unnamed.CancelDialogClickListener;
import unnamed.CompatAlertDialog;
import unnamed.SubscriptionApi;
import unnamed.ViralPrefs;

public class CreateCp1Activity extends BaseActivity {
    /**
     * Coins charged per unit of total; onCreate replaces this default from S2Application according
     * to the campaign type.
     */
    public int coinRate = 10;
    /**
     * minCampaign and maxCampaign bound the accepted total, inclusive at both ends; onCreate
     * replaces these defaults with the configured preference values.
     */
    public int minCampaign = 0;
    public int maxCampaign = 1000;

    @BindView(R.id.btnSave)
    public Button btnSave;
    @BindView(R.id.edValue)
    public EditText edValue;
    @BindView(R.id.ivThumb)
    public ImageView ivThumb;
    @BindView(R.id.tvSourceName)
    public TextView tvSourceName;
    @BindView(R.id.tvSourceId)
    public TextView tvSourceId;
    @BindView(R.id.tvInputEstimate)
    public TextView tvInputEstimate;
    @BindView(R.id.tvCoinConverted)
    public TextView tvCoinConverted;
    @BindView(R.id.tvCoin)
    public TextView tvCoin;
    @BindView(R.id.tvMaxMin)
    public TextView tvMaxMin;
    @BindView(R.id.spnWatchTime)
    public Spinner spnWatchTime;

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_cp1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The intent must carry a CampaignResult under this key; campaign type "1" is labelled as
        // subscribers and any other type as views.
        CampaignResult campaignResult = (CampaignResult) this.getIntent().getSerializableExtra("intent_key_camp_info");
        String txtCoin = campaignResult.getCampagnType().equals("1") ? getString(R.string.subscribers) : getString(R.string.views);

        tvInputEstimate.setText(getString(R.string.input_estimate, txtCoin));
        Picasso.get().load(campaignResult.getThumb()).into(ivThumb, null);
        tvSourceId.setText("Video Id : " + campaignResult.getSourceId());

        // Type "2" gets a wide 250 by 130 dp thumbnail; every other type gets a 120 dp square.
        if (campaignResult.campaignType.equals("2")) {
            tvSourceId.setTextColor(getResources().getColor(R.color.colorPrimary));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
            layoutParams.height = AppUtils.dpToPx(this, 130);
            layoutParams.width = AppUtils.dpToPx(this, 250);
        } else {
            tvSourceId.setTextColor(getResources().getColor(R.color.colorAccent));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
            layoutParams.height = AppUtils.dpToPx(this, 120);
            layoutParams.width = AppUtils.dpToPx(this, 120);
        }

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Saving always goes through the confirmation dialog, which holds the real submit path.
        btnSave.setOnClickListener(v -> {
            showConfirmDialog(campaignResult, v);
        });

        edValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The estimate is total times coinRate times (1 + 0.5 × spinner position):
                // entering 100 with coinRate 10 and the third spinner item (position 2) shows 100
                // × 10 × 2 = 2000 coins.
                String stringAfterTextChange = s.toString().trim();

                // The checks short-circuit in order, so parseInt runs only on text that passed
                // isNumeric and has at most 8 digits, which fits in an int; min and max are both
                // inclusive.
                if (!AppUtils.isNumeric(stringAfterTextChange)
                        || stringAfterTextChange.length() >= 9
                        || Integer.parseInt(stringAfterTextChange) < minCampaign
                        || Integer.parseInt(stringAfterTextChange) > maxCampaign
                ) {
                    tvCoinConverted.setText(getString(R.string.invalid_number));
                    tvCoinConverted.setTextColor(getResources().getColor(R.color.red_F44336));
                } else {
                    double coinRateByWatchTime = 0.5 * spnWatchTime.getSelectedItemPosition();
                    tvCoinConverted.setText(getString(R.string.coin_converted, (Integer.parseInt(stringAfterTextChange) * coinRate) * (1 + coinRateByWatchTime )));
                    tvCoinConverted.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });


        spnWatchTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Changing the watch time recomputes the same estimate when the field holds a
                // valid number; empty text returns at once, and invalid text leaves the current
                // label unchanged.
                if (edValue.getText().toString().length() == 0) return;
                if (AppUtils.isNumeric(edValue.getText().toString())
                        && edValue.getText().length() < 9
                        && Integer.parseInt(edValue.getText().toString()) >= minCampaign
                        && Integer.parseInt(edValue.getText().toString()) <= maxCampaign
                ) {
                    double coinRateByWatchTime = 0.5 * spnWatchTime.getSelectedItemPosition();
                    tvCoinConverted.setText(getString(R.string.coin_converted, (Integer.parseInt(edValue.getText().toString()) * coinRate) * (1 + coinRateByWatchTime )));
                    tvCoinConverted.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // userPoint must be a numeric string, or Long.valueOf throws; it is shown formatted here
        // and compared against the cost in validateInput.
        String pointStr = S2Application.userPoint;
        tvCoin.setText(AppUtils.formatNumber(BigInteger.valueOf(Long.valueOf(pointStr))));

        // The listeners above read these fields when they fire, so they use the values set here
        // rather than the field defaults.
        maxCampaign = Integer.parseInt(ViralPrefs.getString("pref_config_campaign_max"));
        minCampaign = Integer.parseInt(ViralPrefs.getString("pref_config_campaign_min"));
        tvMaxMin.setText("(min: " + minCampaign + ", max: " + maxCampaign + ")");
        coinRate = campaignResult.getCampagnType().equals("1") ? Integer.parseInt(S2Application.createCampaignSub) : Integer.parseInt(S2Application.createCampaignView);
    }

    public void showConfirmDialog(CampaignResult campaignResult, View btnCreate) {
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_create_campaign, null);

        Button btnAgree, btnCancel;
        btnAgree = v.findViewById(R.id.btnAgree);
        btnCancel = v.findViewById(R.id.btnCancel);
        TextView tvContent = v.findViewById(R.id.tvContent);
        tvContent.setText(getString(R.string.confirm_create_campaign));

        builder.setTitle(R.string.attention);

        // Use the inflated layout as the dialog content without extra spacing
        CompatAlertDialog.AlertParams alertParams = builder.params;
        alertParams.mView = v;
        alertParams.mViewLayoutResId = 0;
        alertParams.mViewSpacingSpecified = false;

        Dialog alertDialog = builder.create();
        alertDialog.show();

        // Agree closes the dialog before checking anything, so every failure below leaves the user
        // back on the form.
        btnAgree.setOnClickListener(view -> {
            alertDialog.dismiss();

            // Empty or non-positive input returns quietly, with no message.
            // So does text that is not a number of at most 8 digits: the estimate shows it invalid.
            if (!(edValue.getText().toString().length() > 0
                    && AppUtils.isNumeric(edValue.getText().toString()) && edValue.getText().length() < 9
                    && Integer.parseInt(edValue.getText().toString()) > 0)) {
                return;
            }
            // total is stored as the parsed integer, which drops surrounding spaces and leading
            // zeros.
            campaignResult.total = "" + Integer.parseInt(edValue.getText().toString().trim());
            // watchTime is 60 plus 30 per spinner step, so position 0 gives 60 and position 2
            // gives 120.
            campaignResult.watchTime = "" + (60 + spnWatchTime.getSelectedItemPosition() * 30);
            // validateInput returns empty text when every check passes; otherwise its message is
            // shown and nothing is sent.
            String mess = validateInput(campaignResult);
            if (!TextUtils.isEmpty(mess)) {
                showToast(mess);
                return;
            }
            AppUtils.hideKeyboard(CreateCp1Activity.this);
            submitCampaign(campaignResult);
        });

        btnCancel.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
    }

    /**
     * Sends the campaign with the current time in millis, a checksum derived from it and the
     * stored email as userName; the loading indicator stays until one of the callback methods
     * runs.
     */
    public final void submitCampaign(CampaignResult campaignResult) {
        String email = ViralPrefs.getString("pref_user_email");
        String millis = System.currentTimeMillis() + "";
        String checksum = AppUtils.checksum(millis);
        showLoading(getString(R.string.loading), false);

        String watchTime = campaignResult.watchTime;
        String videoId = campaignResult.videoId;
        String type = campaignResult.getCampagnType();
        String total = campaignResult.getTotal();
        String thumb = campaignResult.getThumb();
        // sourceName, videoTitle and videoDes go out as empty strings, and the same thumbnail URL
        // fills both thumbUrl and videoThumb.
        String sourceName = "";
        String sourceId = campaignResult.getSourceId();
        String videoTitle = "";
        String videoDes = "";
        String videoThumb = campaignResult.getThumb();

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(BaseResponse result) {
                CampaignCreateResponse response = (CampaignCreateResponse) result;
                hideLoading();
                showMessageRes(R.string.create_campaign_success);
                // The server's new point balance replaces the cached one, then MainActivity opens
                // with the success flag and this screen finishes.
                S2Application.userPoint = response.point;
                Intent intent = new Intent(CreateCp1Activity.this, MainActivity.class);
                intent.putExtra("intent_key_is_success", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String mess, int code) {
                hideLoading();
                // Code 301 is handled as a duplicate campaign and gets its own dialog; any other
                // error shows the server's message as a toast.
                if (code == 301) {
                    showDuplicateDialog(campaignResult);
                } else {
                    showMessage(mess);
                }
            }
        };

        Map<String, String> params =  SubscriptionApi.commonParams();
        params.put("millis", millis);
        params.put("checksum", checksum);
        params.put("type", type);
        params.put("total", total);
        params.put("thumbUrl", thumb);
        params.put("userName", email);
        params.put("sourceName", sourceName);
        params.put("sourceId", sourceId);
        params.put("videoTime", watchTime);
        params.put("videoTitle", videoTitle);
        params.put("videoDes", videoDes);
        params.put("videoThumb", videoThumb);
        // videoId is added only when it is non-empty, so the request omits the key otherwise.
        if (!TextUtils.isEmpty(videoId)) {
            params.put("videoId", videoId);
        }

        SubscriptionApi.apiService.createCampaign(params).enqueue(new ApiCallbackWrapper<>(callback));
    }

    /**
     * @return empty string if everything is ok, otherwise return an error message
     */
    public String validateInput(CampaignResult campaignResult) {

        String message = "";

        // The checks run in order and each later failure overwrites the message, so the last one
        // wins: not enough coins outranks no internet, which outranks an invalid number. An
        // invalid number is detected by comparing the estimate label's text with the
        // invalid_number string.
        if (tvCoinConverted.getText().toString().equals(getString(R.string.invalid_number))
                || TextUtils.isEmpty(edValue.getText().toString().trim())) {
            message = getString(R.string.pls_input_valid_number);
        }

        if (!AppUtils.isNetworkAvailable(this)) {
            message = getString(R.string.no_internet);
        }

        // The cost uses the same formula as the live estimate and is compared with userPoint
        // parsed as a double; a cost equal to the balance passes.
        double coinRateByWatchTime = 0.5 * spnWatchTime.getSelectedItemPosition();
        double coinsUsed = (Integer.parseInt(campaignResult.getTotal()) * coinRate) * (1 + coinRateByWatchTime );
        if (coinsUsed > Double.parseDouble(S2Application.userPoint)) {
            message = getString(R.string.not_enough_coin);
        }

        return message;
    }

    /**
     * Shows a single-button notice naming the campaign kind, Video for type "2" and Channel
     * otherwise; the cancel button is hidden, though both buttons still get listeners built from
     * this activity and the dialog.
     */
    private void showDuplicateDialog(CampaignResult campaignResult) {
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_create_campaign, null);

        Button btnAgree, btnCancel;
        btnAgree = v.findViewById(R.id.btnAgree);
        btnCancel = v.findViewById(R.id.btnCancel);
        btnCancel.setVisibility(View.GONE);

        TextView tvContent = v.findViewById(R.id.tvContent);
        tvContent.setText(String.format(getString(R.string.create_duplicate_campaign),
                campaignResult.campaignType.equals("2") ? getString(R.string.Video) : getString(R.string.Channel)));

        // Use the inflated layout as the dialog content without extra spacing
        CompatAlertDialog.AlertParams alertParams = builder.params;
        alertParams.mView = v;
        alertParams.mViewLayoutResId = 0;
        alertParams.mViewSpacingSpecified = false;

        Dialog alertDialog = builder.create();
        alertDialog.show();

        btnAgree.setOnClickListener(new AgreeClickListener(this, alertDialog));
        btnCancel.setOnClickListener(new CancelDialogClickListener(this, alertDialog));
    }


    /**
     * Thin wrappers around showToast, one taking text and one taking a string resource id.
     */
    private void showMessage(String message) {
        showToast(message);
    }

    private void showMessageRes(int message) {
        showToast(getString(message));
    }
}
