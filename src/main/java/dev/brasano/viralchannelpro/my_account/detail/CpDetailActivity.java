/*
 * Shows the viewers of the one campaign passed in the starting intent, loading them from the
 * server in pages of 10. The first page loads in onCreate with the full-screen loading indicator.
 * Later pages load on scroll with the bottom progress bar, and the loadingMore flag picks which
 * one. Each reply appends to the adapter's list and stores lastViewerId as the cursor for the next
 * request.
 */
package dev.brasano.viralchannelpro.my_account.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;
import dev.brasano.viralchannelpro.app_utils.AppConstant$CampaignType;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.EndlessScrollListener;
import unnamed.SubscriptionApi;
import unnamed.ViewerInfo;
import unnamed.ViewerItemListener;
import unnamed.ViewerListResponse;

/**
 * My campaign detail activity.
 */
public class CpDetailActivity extends BaseActivity {

    @BindView(R.id.rcvViewers)
    public RecyclerView rcvViewers;

    @BindView(R.id.pbLoadMore)
    public ProgressBar pbLoadMore;

    /**
     * Picks the indicator that fetchViewers shows and the callback hides: false means the
     * full-screen loading, true means the bottom bar.
     */
    public boolean loadingMore;

    public CpDetailAdapter adapter;

    public CampaignInfo campaign;

    /**
     * Cursor sent as lastViewerId: "-1" for the first page, then the value from the latest reply.
     */
    public String lastViewerId = "-1";

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_campaign_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Get campaign information from the intent.
        campaign = (CampaignInfo) getIntent().getSerializableExtra("intent_key_campaign_info");

        // Set up the viewer list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvViewers.setLayoutManager(layoutManager);
        rcvViewers.addItemDecoration(new DividerItemDecoration(S2Application.appContext, DividerItemDecoration.VERTICAL));
        rcvViewers.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // An empty lastViewerId means the last page has been shown.
                if (!TextUtils.isEmpty(lastViewerId)) {
                    // Set before fetching so the bottom bar is used instead of the full-screen
                    // loading.
                    loadingMore = true;
                    fetchViewers(campaign.getCampagnId(), "10", lastViewerId);
                }
            }
        });

        // A campaign type of "2" selects VIEW; any other value selects SUBSCRIBE.
        AppConstant$CampaignType type = campaign.getCampagnType().equals("2") ? AppConstant$CampaignType.VIEW : AppConstant$CampaignType.SUBSCRIBE;
        adapter = new CpDetailAdapter(new ArrayList<ViewerInfo>(), campaign, this, type);

        rcvViewers.setAdapter(adapter);

        // Setup listener for adapter
        adapter.listener = new ViewerItemListener(this);

        getSupportActionBar().setTitle(getString(R.string.campaign_detail));

        // Load viewers of campaign
        fetchViewers(campaign.getCampagnId(), "10", lastViewerId);
    }

    /**
     * The lastViewerId parameter hides the field, so callers pass the field's current value.
     * Without a network, only a toast is shown and no indicator is left on screen.
     */
    public final void fetchViewers(String campaignId, String maxItem, String lastViewerId) {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(R.string.no_internet);
            return;
        }

        if (!loadingMore) {
            showLoading(getString(R.string.loading), false);
        } else {
            pbLoadMore.setVisibility(View.VISIBLE);
        }

        // Uses the shared callback field. Field initializers run during construction, so it exists
        // before onCreate calls this method.
        ApiCallback<ViewerListResponse> callback = viewersCallback;
        // Starts from the common request params, then adds the campaign id, the page size and the
        // cursor.
        Map<String, String> params = SubscriptionApi.commonParams();
        params.put("campaignId", campaignId);
        params.put("maxResult", maxItem);
        params.put("lastViewerId", lastViewerId);

        // enqueue sends the request asynchronously, and the result reaches viewersCallback through
        // ApiCallbackWrapper.
        SubscriptionApi.apiService.getCampaignViewers(params).enqueue(new ApiCallbackWrapper<>(callback));
    }

    /**
     * Shared by every viewer request, so each reply appends to the same list and updates the same
     * cursor.
     */
    public ApiCallback<ViewerListResponse> viewersCallback = new ApiCallback() {
        @Override
        public void onError(String msg, int code) {
            if (!loadingMore) {
                hideLoading();
            } else {
                pbLoadMore.setVisibility(View.GONE);
            }
            showError(msg);
        }

        @Override
        public void onSuccess(BaseResponse data) {
            ViewerListResponse detail = (ViewerListResponse) data;
            List<ViewerInfo> viewers = detail.viewers;
            // Guards against the adapter's list being null before appending.
            if (adapter.viewers == null) {
                adapter.viewers = new ArrayList<>();
            }
            // Appends rather than replaces, so each page extends the rows already shown; for
            // example, two replies of 10 give 20 rows.
            adapter.viewers.addAll(viewers);
            adapter.notifyDataSetChanged();

            if (!loadingMore) {
                hideLoading();
            } else {
                pbLoadMore.setVisibility(View.GONE);
            }

            // Saved last. An empty value makes onLoadMore skip any further requests.
            lastViewerId = detail.lastViewerId;
        }
    };

    /**
     * Both helpers only pass the message to showError on the given activity.
     */
    public static void retryViewers(CpDetailActivity that, String message) {
        that.showError(message);
    }

    public static void refreshViewers(CpDetailActivity that, String message) {
        that.showError(message);
    }
}
