/*
 * Shows the user's campaigns in a paged list with pull to refresh. Pages of 20 are fetched through
 * SubscriptionApi using a cursor. The cursor starts at "-1", and each successful response replaces
 * it with the server's nextCursor, which the scroll listener passes back for the next page.
 * Tapping a row opens CpDetailActivity; the remove action in the row options opens a confirmation
 * dialog whose agree button hands off to RemoveClickListener.
 */
package dev.brasano.viralchannelpro.my_account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;
import dev.brasano.viralchannelpro.my_account.detail.CpDetailActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.CampaignItemListener;
import unnamed.CampaignListResponse;
import unnamed.CompatAlertDialog;
import unnamed.EndlessScrollListener;
import unnamed.SubscriptionApi;

public class MyCampaignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CampaignItemListener {
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.pbLoadMore) public ProgressBar pbLoadMore;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout swipeRefreshLayout;

    public MyCpAdapter adapter;

    public boolean loading;
    public List<CampaignInfo> campaigns;
    public Context context;

    /**
     * "-1" is the first-page value. While the cursor holds it, including when the server returns
     * it as nextCursor, load-more does nothing.
     */
    public String cursor = "-1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int total) {
                // This also blocks load-more before the first page arrives, because the cursor
                // stays "-1" until then.
                if (cursor.equalsIgnoreCase("-1")) return;
                pbLoadMore.setVisibility(View.VISIBLE);
                MyCampaignActivity.this.loading = true;
                loadCampaigns(cursor);
            }
        });

        campaigns = new ArrayList<>();
        adapter = new MyCpAdapter(campaigns, context);
        // The adapter calls back into onItemClick and showDeleteDialog.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Either callback of loadCampaigns turns the refresh spinner off again.
        swipeRefreshLayout.setRefreshing(true);
        loadCampaigns(cursor);
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_campaign_activity;
    }

    public final void loadCampaigns(String cursor) {
        // The page size goes over as the string "20". Both callbacks hide the load-more bar and
        // the refresh spinner.
        SubscriptionApi.fetchCampaigns(cursor, "20", new ApiCallback() {
            @Override
            public void onError(String errorReason, int errorCode) {
                pbLoadMore.setVisibility(View.GONE);
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                CampaignListResponse campaignPortgate = (CampaignListResponse) response;
                List<CampaignInfo> campaigns = AppUtils.toCampaignList(campaignPortgate.campaigns);
                // New rows are appended, which is why onRefresh clears the adapter before
                // fetching.
                adapter.addItems(campaigns);
                pbLoadMore.setVisibility(View.GONE);
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                // The cursor changes only on success, so after a failure the next load-more asks
                // for the same page again.
                MyCampaignActivity.this.cursor = campaignPortgate.nextCursor;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing before the fetch keeps the first page from being appended below the old rows.
        adapter.clearItems();
        cursor = "-1";
        loadCampaigns(cursor);
    }

    @Override
    public void onItemClick(int position) {
        CampaignInfo info = adapter.items.get(position);
        Intent intent = new Intent(context, CpDetailActivity.class);
        // The putExtra overload needs CampaignInfo to be Parcelable or Serializable.
        intent.putExtra("intent_key_campaign_info", info);
        startActivity(intent);
    }

    @Override
    public void showDeleteDialog(final int position, final CampaignInfo info) {
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_notice_delete_campaign, null);
        final Button btnAgree = dialogView.findViewById(R.id.btnAgree);
        final Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        // use the inflated layout as the dialog's custom content view
        CompatAlertDialog.AlertParams params = builder.params;
        params.mView = dialogView;
        params.mViewLayoutResId = 0;
        params.mViewSpacingSpecified = false;
        final Dialog dialog = builder.create();
        // The button listeners are attached after show(); they belong to dialogView, which is the
        // dialog's content.
        dialog.show();

        // Removal uses the row position captured when the options menu was bound.
        btnAgree.setOnClickListener(new RemoveClickListener(this, info, position, dialog));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
