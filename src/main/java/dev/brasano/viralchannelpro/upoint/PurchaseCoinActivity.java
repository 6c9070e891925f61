package dev.brasano.viralchannelpro.upoint;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCoinItemClickListener;
import unnamed.ApiCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.ApiResponse;
import unnamed.BaseActivity;
import unnamed.CoinPackage;
import unnamed.CoinPackageListResponse;
import unnamed.ErrorDialogClickListener;
import unnamed.NumberFormatter;
import unnamed.PurchaseRecord;
import unnamed.PurchaseVerifyCallback;
import unnamed.SubscriptionApi;
import unnamed.ViralPrefs;
import unnamed.qi;
import unnamed.ri;
import unnamed.si;
import unnamed.ui;
import unnamed.vi;
import unnamed.wi;
import unnamed.xi;
import unnamed.yi;
import unnamed.z;

/**
 * Screen that lists coin packages for sale. h() is the pull-to-refresh callback and reloads the
 * list; purchase results arrive in purchaseListener.
 */
public class PurchaseCoinActivity extends BaseActivity implements
        SwipeRefreshLayout.h {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.coin)
    public TextView tvCoin;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    public PurchaseCoinAdapter adapter;
    public Context context;
    public PurchaseCoinActivity self;

    //Google Play Billing In App Purchase
    public qi billingClient;

    /**
     * Must hold the chosen package before a purchase result arrives, because the listener reads
     * its packageCode.
     */
    public CoinPackage coinPackage;
    public String pendingProductId;

    public PurchaseRecord purchaseRecord;

    // Listener - Purchases updated
    public yi purchaseListener = new yi() {
        @Override
        public void a(ui responseCode, List<xi> purchases) {
            // 0: OK
            if (responseCode.a == 0 && purchases != null) {
                if (purchases.size() > 0) {
                    // Only the first purchase in the list is handled; any others in the same
                    // callback are ignored. The purchase time becomes a decimal string, e.g.
                    // 1500000000000 becomes "1500000000000".
                    PurchaseCoinActivity.this.purchaseRecord = new PurchaseRecord(
                            purchases.get(0).c.optString("packageName"),
                            purchases.get(0).c.optString("productId"),
                            purchases.get(0).a(),
                            purchases.get(0).c.optString("orderId"),
                            "" + purchases.get(0).c.optLong("purchaseTime"),
                            purchases.get(0).b,
                            purchases.get(0).c.optString("developerPayload"));

                    // Loading is shown before the branch below, and nothing in this method hides
                    // it again.
                    showLoading(getString(R.string.loading), false);


                    String userEmail = ViralPrefs.getString("pref_user_email");
                    // coinPackage is read without a null check, so a result that arrives with no
                    // package chosen throws here.
                    String packageCode = coinPackage.packageCode;


                    // Only order ids starting with "GPA" are sent for server verification. Any
                    // other id, including an empty one, shows the error dialog instead.
                    if (purchaseRecord.getOrderId().startsWith("GPA")) {

                        SubscriptionApi.sendPurchaseVerification(userEmail, coinPackage.packageCode, purchaseRecord, new PurchaseVerifyCallback(PurchaseCoinActivity.this));


                    } else {
                        // Unexpected order id: show an error instead of adding coins

                        z.a backDialog;
                        // The Material dialog theme needs Lollipop or later; older devices get the
                        // default dialog theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            backDialog = new z.a(PurchaseCoinActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            backDialog = new z.a(PurchaseCoinActivity.this);
                        }
                        // title, message, positive button and icon
                        backDialog.a.f = getString(R.string.error);
                        backDialog.a.h = getString(R.string.stop_hacking);
                        backDialog.c(android.R.string.yes, new ErrorDialogClickListener(PurchaseCoinActivity.this));
                        backDialog.a.c = android.R.drawable.ic_dialog_alert;
                        backDialog.a().show();
                    }

                    // consumePurchase runs in both branches, after verification is sent or after
                    // the dialog is shown.
                    consumePurchase(purchases.get(0));


                }
            } else if (responseCode.a == 1) {
                // 1: user canceled

                Toast.makeText(context, "Buy coin cancel", Toast.LENGTH_LONG).show();

                // Handle an error caused by a user cancelling the purchase flow.
            } else {
                Toast.makeText(context, "Buy coin error", Toast.LENGTH_LONG).show();

                // Handle any other error codes.
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.buy_coin_activity;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        self = this;
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        adapter = new PurchaseCoinAdapter(new ArrayList<CoinPackage>(), new ActivityCoinItemClickListener(this));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        // user point
        String str_user_point = S2Application.userPoint;
        // Long.valueOf throws on a null or non-numeric userPoint. That stops onCreate before the
        // billing client is created.
        BigInteger pointVal = BigInteger.valueOf(Long.valueOf(str_user_point));
        tvCoin.setText(NumberFormatter.formatNumber(pointVal));

        loadCoinPackages();

        // Init Billing
        if (purchaseListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // Purchase results go to purchaseListener. Field initializers run before onCreate, so the
        // listener is already assigned here.
        billingClient = new ri(null, this, purchaseListener);
        billingClient.e(new si() {
            @Override
            public void a(ui billingResponse) {
                int responseCode = billingResponse.a;


            }

            @Override
            public void b() {
            }
        });

    }

    void consumePurchase(xi purchase) {
        String token = purchase.a();
        // A purchase without a token is rejected before any consume request is built.
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        vi consumeParams = new vi();
        consumeParams.a = token;
        billingClient.a(
                consumeParams,
                consumeListener);
    }

    // Listener - Consume
    public wi consumeListener = new wi() {
        @Override
        public void a(ui billingResponseCode, String purchaseToken) {
            int responseCode = billingResponseCode.a;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billingClient is still null if onCreate threw before creating it, for example on a bad
        // point value.
        if (billingClient != null)
            billingClient.b();
    }

    @Override
    public void h() {
        loadCoinPackages();
    }

    // Activity result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    // Load coin packages
    public final void loadCoinPackages() {
        // hide all current promotion
        adapter.items.clear();
        // notify data set changed
        adapter.a.b();


        // The list was emptied just above, so only the spinner shows until the response arrives.
        swipeRefreshLayout.setRefreshing(true);

        // call api and show data
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(final ApiResponse rs) {
                // The cast assumes getCoinPackages answers with a CoinPackageListResponse; any
                // other type throws ClassCastException.
                CoinPackageListResponse orm = (CoinPackageListResponse) rs;

                // This replaces the adapter's list reference instead of copying into it, so the
                // next clear() empties the response list itself.
                adapter.items = orm.coinPackages;
                adapter.a.b();

                // finish refresh
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(final String errorMessage, int responseCode) {
                // finish refresh
                swipeRefreshLayout.setRefreshing(false);

                // The server message is shown as is after the spinner stops, and the list stays
                // empty.
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        };
        Map<String, String> param = SubscriptionApi.commonParams();
        // The common parameters go with every request, and the callback is wrapped before it is
        // handed to the call.
        SubscriptionApi.apiService.getCoinPackages(param).H(new ApiCallbackWrapper<>(callback));
    }
}
