/*
 * Lists the user's campaigns in a paged, pull-to-refresh list and routes row actions to other
 * screens. The first page loads when the view is created. Later pages load as the list nears its
 * end, using the cursor from the last reply, and a refresh clears the rows and starts again from
 * "-1". A row tap opens CpDetailActivity, a delete request opens a confirm dialog that hands off
 * to DeleteCampaignListener, and the add button opens Search1Activity. The adapter, the cursor and
 * loadingMore are shared by these paths and by the fetch callback.
 */
package dev.brasano.viralchannelpro.my_account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;
import dev.brasano.viralchannelpro.my_account.detail.CpDetailActivity;
import dev.brasano.viralchannelpro.my_account.newcampaign.Search1Activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BaseResponse;
import unnamed.CampaignItemListener;
import unnamed.CampaignListResponse;
import unnamed.CompatAlertDialog;
import unnamed.EndlessScrollListener;
import unnamed.SubscriptionApi;

public class MyCpFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CampaignItemListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.pbLoadMore)
    public ProgressBar pbLoadMore;

    @BindView(R.id.fabAdd)
    public FloatingActionButton fabAdd;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Backing list that is handed to the adapter in onViewCreated; rows are added and removed
     * through adapter methods.
     */
    public List<CampaignInfo> campaigns;
    public MyCpAdapter adapter;
    /**
     * Cursor for the next page request. "-1" asks for the first page, and while it holds, scroll
     * loads are skipped, so scrolling cannot fetch before the first reply sets a real cursor.
     */
    public String pageCursor = "-1";
    /**
     * Set while a scroll-triggered page load runs; both fetch outcomes clear it.
     */
    public boolean loadingMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_campaign, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Mark the lifecycle call as handled
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Mark the lifecycle call as handled
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(S2Application.appContext, DividerItemDecoration.VERTICAL));
        // The page and totalItemsCount arguments are ignored, because paging follows the server
        // cursor instead.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (pageCursor.equalsIgnoreCase("-1")) {
                    return;
                }
                pbLoadMore.setVisibility(View.VISIBLE);
                loadingMore = true;
                loadCampaigns(pageCursor);
            }
        });
        // The list and adapter are built here, after the views are bound and before the first
        // load, so the reply has an adapter to fill.
        campaigns = new ArrayList<>();
        adapter = new MyCpAdapter(campaigns, getContext());
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        fabAdd.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the refresh spinner for the first load; the fetch callback turns it off on success
        // or error.
        swipeRefreshLayout.setRefreshing(true);
        loadCampaigns(pageCursor);
    }

    @Override
    public void onItemClick(int position) {
        // Reads from the adapter's own items so the position matches the row on screen.
        CampaignInfo campaignInfo = adapter.items.get(position);
        Intent intent = new Intent(getActivity(), CpDetailActivity.class);
        // CpDetailActivity reads the campaign back under this same key with getSerializableExtra.
        intent.putExtra("intent_key_campaign_info", campaignInfo);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Rows are cleared before the request, so the list stays empty until the first page
        // returns. Resetting the cursor makes the request start from the top.
        adapter.clearItems();
        pageCursor = "-1";
        loadCampaigns(pageCursor);
    }

    @Override
    public void showDeleteDialog(int position, final CampaignInfo info) {
        CompatAlertDialog.Builder alertDialogBuilder = new CompatAlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notice_delete_campaign, null);
        // The inflated layout is passed to the dialog through the builder's params rather than a
        // layout id.
        alertDialogBuilder.params.mView = view;
        Button btnDismiss = view.findViewById(R.id.btnCancel);
        Button btnAgree = view.findViewById(R.id.btnAgree);
        alertDialogBuilder.params.mViewSpacingSpecified = false;
        alertDialogBuilder.params.mViewLayoutResId = 0;
        final Dialog dialog = alertDialogBuilder.create();
        dialog.show();
        // The agree listener gets the dialog so it can close it after starting the removal.
        btnAgree.setOnClickListener(new DeleteCampaignListener(this, info, position, dialog));
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the add button is registered with this listener, in onViewCreated.
        switch (v.getId()) {
            case R.id.fabAdd: {
                Intent intent = new Intent(getActivity(), Search1Activity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Requests up to 20 campaigns after the given cursor. On success the rows are appended, both
     * indicators are cleared and the cursor becomes the reply's nextCursor. On error only the
     * indicators and flag are reset, so the cursor is unchanged and the same page can be requested
     * again.
     */
    public final void loadCampaigns(String pageCursor) {
        SubscriptionApi.fetchCampaigns(pageCursor, "20", new ApiCallback() {
            @Override
            public void onError(String msg, int code) {
                pbLoadMore.setVisibility(View.GONE);
                loadingMore = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                CampaignListResponse data = (CampaignListResponse) response;
                List<CampaignInfo> list = AppUtils.toCampaignList(data.campaigns);
                adapter.addItems(list);
                pbLoadMore.setVisibility(View.GONE);
                loadingMore = false;
                swipeRefreshLayout.setRefreshing(false);

                // Set last. The outer field is named explicitly because the pageCursor parameter
                // hides it inside this method.
                MyCpFragment.this.pageCursor = data.nextCursor;
            }
        });
    }
}
