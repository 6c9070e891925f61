/*
 * Shows the user's coin balance and a list of coin packages fetched from the server, and runs the
 * billing flow for buying them. onCreate binds the views, formats the balance, starts the first
 * load and opens a BillingConnectionImpl whose updates go to purchaseListener. A successful
 * purchase becomes a PurchaseInfo. When its order id starts with "GPA", it is sent for server
 * verification along with the selected coinPackage. In either case it is then acknowledged through
 * consumePurchase. The billing connection is closed in onDestroy.
 */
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

import unnamed.AckParams;
import unnamed.AckResponseListener;
import unnamed.ActivityCoinItemClickListener;
import unnamed.ApiCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.BillingConnection;
import unnamed.BillingConnectionImpl;
import unnamed.BillingResponse;
import unnamed.BillingSetupListener;
import unnamed.CoinPackage;
import unnamed.CoinPackageListResponse;
import unnamed.CompatAlertDialog;
import unnamed.HackWarningClickListener;
import unnamed.PurchaseInfo;
import unnamed.PurchaseVerifyCallback;
import unnamed.PurchasesListener;
import unnamed.StorePurchase;
import unnamed.SubscriptionApi;
import unnamed.ViralPrefs;

/**
 * Screen that lists coin packages for sale. onRefresh() is the pull-to-refresh callback and reloads the
 * list; purchase results arrive in purchaseListener.
 */
public class PurchaseCoinActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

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
    public BillingConnection billingClient;

    /**
     * purchaseListener reads this package's packageCode, so it must be set before a purchase
     * completes, or that read throws NullPointerException.
     */
    public CoinPackage coinPackage;
    public String pendingProductId;

    /**
     * Holds the latest successful purchase as built by purchaseListener; each new result replaces
     * it.
     */
    public PurchaseInfo purchaseRecord;

    // Listener - Purchases updated
    public PurchasesListener purchaseListener = new PurchasesListener() {
        @Override
        public void onPurchasesUpdated(BillingResponse billingResult, List<StorePurchase> purchases) {
            // 0: OK
            if (billingResult.responseCode == BillingResponse.OK && purchases != null) {
                // An OK result with an empty list does nothing. Only the first purchase in a
                // non-empty list is handled, and any others are ignored.
                if (purchases.size() > 0) {
                    // optString and optLong give "" and 0 for missing keys instead of throwing.
                    // purchaseTime is stored as its decimal string, so 1500 becomes "1500".
                    PurchaseCoinActivity.this.purchaseRecord = new PurchaseInfo(
                            purchases.get(0).json.optString("packageName"),
                            purchases.get(0).json.optString("productId"),
                            purchases.get(0).getPurchaseToken(),
                            purchases.get(0).json.optString("orderId"),
                            "" + purchases.get(0).json.optLong("purchaseTime"),
                            purchases.get(0).signature,
                            purchases.get(0).json.optString("developerPayload"));

                    showLoading(getString(R.string.loading), false);


                    // The stored user email and the package code identify the buyer and the
                    // package in the verification request.
                    String userEmail = ViralPrefs.getString("pref_user_email");
                    String packageCode = coinPackage.packageCode;


                    // A missing orderId reads as "", which fails this test and leads to the error
                    // dialog instead of verification.
                    if (purchaseRecord.getOrderId().startsWith("GPA")) {

                        // PurchaseVerifyCallback is bound to this activity and receives the
                        // server's answer to the verification request.
                        SubscriptionApi.sendPurchaseVerification(userEmail, coinPackage.packageCode, purchaseRecord, new PurchaseVerifyCallback(PurchaseCoinActivity.this));


                    } else {
                        // Unexpected order id: show an error instead of adding coins

                        CompatAlertDialog.Builder backDialog;
                        // The Material alert theme exists only from API 21, so older devices build
                        // the dialog with the default theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            backDialog = new CompatAlertDialog.Builder(PurchaseCoinActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            backDialog = new CompatAlertDialog.Builder(PurchaseCoinActivity.this);
                        }
                        // title, message, positive button and icon
                        backDialog.params.mTitle = getString(R.string.error);
                        backDialog.params.mMessage = getString(R.string.stop_hacking);
                        backDialog.setPositiveButton(android.R.string.yes, new HackWarningClickListener(PurchaseCoinActivity.this));
                        backDialog.params.mIconId = android.R.drawable.ic_dialog_alert;
                        backDialog.create().show();
                    }

                    // This runs in both branches, so the purchase is acknowledged whether or not
                    // it was sent for verification. A null token throws from consumePurchase.
                    consumePurchase(purchases.get(0));


                }
            } else if (billingResult.responseCode == 1) {
                // 1: user canceled

                Toast.makeText(context, "Buy coin cancel", Toast.LENGTH_LONG).show();

                // Handle an error caused by a user cancelling the purchase flow.
            } else {
                // Every response code other than OK and 1 reaches this toast. So does an OK result
                // whose purchase list is null, because the first test needs both conditions.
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
        // context and self both point to this activity, so the anonymous listeners and callbacks
        // can use them.
        context = this;
        self = this;
        // Fills the @BindView fields from the activity's window. The views must already be in
        // place, so this call stays after super.onCreate.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty ArrayList so the first loadCoinPackages can clear it.
        // Row clicks go to ActivityCoinItemClickListener with the clicked position.
        adapter = new PurchaseCoinAdapter(new ArrayList<CoinPackage>(), new ActivityCoinItemClickListener(this));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        // user point
        String str_user_point = S2Application.userPoint;
        // userPoint must be a decimal integer string. Null or non-numeric text makes Long.valueOf
        // throw NumberFormatException, and onCreate stops here before billing is set up.
        BigInteger pointVal = BigInteger.valueOf(Long.valueOf(str_user_point));
        tvCoin.setText(AppUtils.formatNumber(pointVal));

        // The package list loads independently of billing and does not wait for the connection to
        // be set up.
        loadCoinPackages();

        // Init Billing
        if (purchaseListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // Every purchase update from the store is delivered to purchaseListener.
        billingClient = new BillingConnectionImpl(null, this, purchaseListener);
        billingClient.startConnection(new BillingSetupListener() {
            @Override
            public void onSetupFinished(BillingResponse billingResult) {
                // Only the setup result code is read; nothing else happens on setup or on
                // disconnect.
                int responseCode = billingResult.responseCode;


            }

            @Override
            public void onServiceDisconnected() {
            }
        });

    }

    /**
     * Acknowledges the purchase through billingClient using its token, and the result goes to
     * consumeListener. billingClient must already exist, which onCreate ensures.
     */
    void consumePurchase(StorePurchase purchase) {
        String token = purchase.getPurchaseToken();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        AckParams consumeParams = new AckParams();
        consumeParams.purchaseToken = token;
        billingClient.acknowledgePurchase(
                consumeParams,
                consumeListener);
    }

    // Listener - Consume
    public AckResponseListener consumeListener = new AckResponseListener() {
        @Override
        public void onAckResponse(BillingResponse billingResult, String purchaseToken) {
            // Reads the acknowledgement code and takes no further action with it.
            int responseCode = billingResult.responseCode;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billingClient stays null if onCreate stopped before creating it, for example on an
        // unparseable point value, so this check avoids a NullPointerException on destroy.
        if (billingClient != null)
            billingClient.endConnection();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same load that onCreate starts.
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
        adapter.notifyDataSetChanged();


        // The spinner turns on before the request is sent, and both callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);

        // call api and show data
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(final BaseResponse rs) {
                CoinPackageListResponse orm = (CoinPackageListResponse) rs;

                // The adapter's list is replaced by the response's list, so the next load clears
                // that list in place rather than the initial ArrayList.
                adapter.items = orm.coinPackages;
                adapter.notifyDataSetChanged();

                // finish refresh
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(final String errorMessage, int responseCode) {
                // finish refresh
                swipeRefreshLayout.setRefreshing(false);

                // After an error the list stays empty, because it was cleared before the request.
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        };
        Map<String, String> param = SubscriptionApi.commonParams();
        // The request is queued with the shared common parameters and returns at once. The cleared
        // list stays empty until one of the callbacks runs.
        SubscriptionApi.apiService.getCoinPackages(param).enqueue(new ApiCallbackWrapper<>(callback));
    }
}
