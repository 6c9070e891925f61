/*
 * Shows a paged payment history in a RecyclerView, with pull-to-refresh and load-more on scroll.
 * onCreate makes the first request with cursor "-1" and page size "10". Each loadPayHistory call
 * enqueues getPayHistory; on success it appends the page to the adapter's list and stores the
 * server's next cursor in lastIndex. The scroll listener asks for the next page only when no
 * request is pending and the cursor is non-empty. onRefresh empties the list and restarts from
 * "-1", and all three paths share isLoading, lastIndex and adapter.items.
 */
package dev.brasano.viralchannelpro.my_profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.EndlessScrollListener;
import unnamed.PayHistoryResponse;
import unnamed.PaymentItem;
import unnamed.SubscriptionApi;

public class PayHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.pbLoadMore)
    public ProgressBar pbLoadMore;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rcvViewers)
    public RecyclerView rcvViewers;
    /**
     * Created in onCreate with an empty list; that list becomes adapter.items and receives every
     * appended page.
     */
    public PayHistoryAdapter adapter;

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_history;
    }

    /**
     * Both callback branches reset isLoading to false, unless a page is dropped after a refresh.
     */
    public boolean isLoading;
    /**
     * "-1" is the cursor sent for the first page. Each successful response replaces it with that
     * response's lastIndex, unless the page is dropped after a refresh.
     */
    public String lastIndex = "-1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setTitle(getString(R.string.buy_coin_history));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        rcvViewers.setLayoutManager(linearLayoutManager);
        rcvViewers.addItemDecoration(new DividerItemDecoration(S2Application.appContext, DividerItemDecoration.VERTICAL));
        rcvViewers.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // An empty lastIndex means the last page has been shown.
                if (!isLoading && !TextUtils.isEmpty(lastIndex)) {
                    // Set before the request so that further scroll events during the call do not
                    // enqueue the same page twice.
                    isLoading = true;
                    pbLoadMore.setVisibility(View.VISIBLE);
                    loadPayHistory(lastIndex, "10");
                }
            }
        });
        adapter = new PayHistoryAdapter(new ArrayList<PaymentItem>(), this);
        rcvViewers.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the refresh spinner for the first load; both callback branches turn it off.
        swipeRefreshLayout.setRefreshing(true);
        loadPayHistory(lastIndex, "10");
    }

    /**
     * The lastIndex parameter shadows the field, and the callback compares the two to tell whether
     * the page still belongs to the current list.
     */
    public final void loadPayHistory(String lastIndex, String maxSize) {
        ApiCallback callback = new ApiCallback(){
            @Override
            public void onSuccess(BaseResponse result) {
                // A page asked for before a refresh reset the cursor is dropped.
                if (!lastIndex.equals(PayHistoryActivity.this.lastIndex)) return;
                PayHistoryResponse history = (PayHistoryResponse) result;
                // Recreates the list if it is null so that addAll has a target.
                if (adapter.items == null) {
                    adapter.items = new ArrayList<>();
                }
                adapter.items.addAll(history.items);
                // Redraws the whole list, not only the appended range.
                adapter.notifyDataSetChanged();
                pbLoadMore.setVisibility(View.GONE);
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);

                // For example, the first page is sent with "-1" and returns lastIndex "25": the
                // field becomes "25" and the next scroll sends "25". A page that returns an empty
                // lastIndex stops further loads.
                PayHistoryActivity.this.lastIndex = history.lastIndex;
            }

            @Override
            public void onError(String message, int errorCode) {
                // On failure the cursor stays as it was, so the next scroll asks for the same page
                // again.
                pbLoadMore.setVisibility(View.GONE);
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                showMessage(message);
            }
        };
        Map<String, String> map = SubscriptionApi.commonParams();
        map.put("lastIndex", lastIndex);
        map.put("maxSize", maxSize);
        SubscriptionApi.apiService.getPayHistory(map).enqueue(new ApiCallbackWrapper<>(callback));
    }

    @Override
    public void onRefresh() {
        // Items are removed and notified before the cursor is reset, so the list is empty while
        // the first page reloads. A pending page requested with a cursor other than "-1" is then
        // dropped by the check in onSuccess.
        List<PaymentItem> items = adapter.items;
        if (items != null && items.size() > 0) {
            int size = adapter.items.size();
            adapter.items.clear();
            adapter.notifyItemRangeRemoved(0, size);
        }
        lastIndex = "-1";
        loadPayHistory(lastIndex, "10");
    }
}
