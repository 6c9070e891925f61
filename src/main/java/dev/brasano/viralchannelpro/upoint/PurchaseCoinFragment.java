/*
 * Fragment form of the coin package list. onViewCreated wires the RecyclerView, adapter and
 * pull-to-refresh. Packages are fetched from the server in onActivityCreated and on each refresh.
 * Each load clears the shown list, turns the spinner on and queues the request. The response then
 * either swaps in the returned packages or shows the error as a toast. Row clicks go to
 * FragmentCoinItemClickListener.
 */
package dev.brasano.viralchannelpro.upoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.BaseFragment;
import unnamed.BaseResponse;
import unnamed.CoinPackage;
import unnamed.CoinPackageListResponse;
import unnamed.FragmentCoinItemClickListener;
import unnamed.SubscriptionApi;

public class PurchaseCoinFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;


    public PurchaseCoinAdapter adapter;

    public PurchaseCoinFragment.Callback listener;


    public interface Callback {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_buy_coin, container, false);
    }

    /**
     * The views and adapter are set up here, before onActivityCreated runs; loadCoinPackages needs both to exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // With no orientation given, LinearLayoutManager lays the list out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An empty ArrayList makes the first clear in loadCoinPackages valid.
        adapter = new PurchaseCoinAdapter(new ArrayList<CoinPackage>(), new FragmentCoinItemClickListener(this));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so the adapter and refresh layout are ready for the first
        // load.
        loadCoinPackages();
    }

    @Override
    public void onRefresh() {
        loadCoinPackages();
    }

    // Load coin packages
    public final void loadCoinPackages() {
        // hide all current promotion
        adapter.items.clear();
        // notify data set changed
        adapter.notifyDataSetChanged();
        // Both callbacks turn this spinner off, whether the request succeeds or fails.
        swipeRefreshLayout.setRefreshing(true);

        // call api and show data
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(final BaseResponse rs) {
                CoinPackageListResponse orm = (CoinPackageListResponse) rs;

                // The response list becomes the adapter's list, and the next load clears it in
                // place.
                adapter.items = orm.coinPackages;
                adapter.notifyDataSetChanged();

                // finish refresh
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(final String errorMessage, int responseCode) {
                // finish refresh
                swipeRefreshLayout.setRefreshing(false);

                // Shows the server's error text; the list stays empty after a failure.
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        };
        Map<String, String> param = SubscriptionApi.commonParams();
        // The request is queued with the shared common parameters and returns immediately.
        SubscriptionApi.apiService.getCoinPackages(param).enqueue(new ApiCallbackWrapper<>(callback));
    }
}
