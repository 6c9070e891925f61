/*
 * Loads the first page of campaigns to subscribe to and shows them in a list that can be pulled to
 * refresh. onViewCreated finds the views, sets the layout manager and refresh listener, then calls
 * onRefresh once itself. onRefresh must therefore run only after recyclerView and
 * swipeRefreshLayout are assigned. Each refresh asks SubscriptionApi.fetchChannelCampaigns for one
 * page of 20 starting at FIRST_PAGE. On success it converts the result with
 * AppUtils.toCampaignList and installs a new SubApdapter; on error it shows the message as a
 * toast.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;
import dev.brasano.viralchannelpro.earn_point.view.SubApdapter;

import java.util.List;

/**
 * The Subscribe tab: other users' campaigns to subscribe to, newest first, with an ad row among
 * them; a row opens SubscribeActivity. Pull to refresh loads the list again.
 */
public class SubscribeFragment extends BaseFragment implements SubApdapter.ItemListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sent as the first page token: campaigns are listed from the newest id down.
     */
    public static final String FIRST_PAGE = String.valueOf(Integer.MAX_VALUE);

    /**
     * Passed unchanged as the ordering argument of every fetch below.
     */
    public String orderBy = "1";
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until the first successful load, then replaced by a new adapter on every success.
     */
    public SubApdapter<Object> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // The layout manager is set before the first fetch, so the list can lay out as soon as an
        // adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Starts the first load at once; it relies on both view fields assigned above.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Calling onRefresh from code does not show the spinner by itself, so it is turned on here
        // for both the first load and a pull.
        swipeRefreshLayout.setRefreshing(true);
        // Always the first page: the token is FIRST_PAGE and the page size is "20", so a refresh
        // never continues from earlier results.
        SubscriptionApi.fetchChannelCampaigns("", FIRST_PAGE, "20", orderBy, new ApiCallback<CampaignListResponse>() {
            @Override
            public void onSuccess(CampaignListResponse result) {
                // The spinner is turned off on both success and error.
                swipeRefreshLayout.setRefreshing(false);
                List<CampaignInfo> campaigns = AppUtils.toCampaignList(result.campaigns);
                // A new adapter replaces the old list outright rather than adding to it.
                adapter = new SubApdapter<>(campaigns, getContext());
                // The listener is set before the adapter is attached, so row clicks reach this
                // fragment from the first bind.
                adapter.listener = SubscribeFragment.this;
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(String message, int errorCode) {
                swipeRefreshLayout.setRefreshing(false);
                // The answer can arrive after the fragment has left its activity; getContext() is
                // then null and the toast is skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
