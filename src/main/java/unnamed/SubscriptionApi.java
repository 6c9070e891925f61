/*
 * Builds a Retrofit client for the backend once, when the class loads, and offers static helpers
 * that assemble form parameters and queue calls. Each call's result reaches an ApiCallback through
 * ApiCallbackWrapper. The static block must build certificatePinner before apiService, because the
 * HTTP client takes the pinner. Most helpers start from commonParams, which adds the saved token
 * and user id. setCertPins saves new pins and rebuilds the pinner but leaves apiService, and so
 * its client, unchanged.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.brasano.viralchannelpro.S2Application;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class SubscriptionApi {
    /**
     * Created once in the static block; every request helper calls through it.
     */
    public static SubscriptionService apiService;
    /**
     * Holds the pins last built, by either the static block or setCertPins; only the static block
     * hands it to the HTTP client.
     */
    public static CertificatePinner certificatePinner;

    static {
        // Both static fields are still null when the class first loads, so these checks pass at
        // that point.
        if (certificatePinner == null) {
            Gson gson = new Gson();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(S2Application.appContext);
            String pinsString = sharedPreferences.getString("PREF_CERT_PINS", "");
            // Gson yields null for an empty string, so a first run with nothing saved falls back
            // to the built-in list.
            final List<String> collection = gson.fromJson(pinsString, new TypeToken<List<String>>() {}.getType());

            // Saved pins first, else the built-in ones
            String[] array;
            if (collection != null && !collection.isEmpty()) {
                array = collection.toArray(new String[0]);
            } else {
                array = new String[]{
                        "sha256/5LGXERljtLLTN+IGj10aux0lyRBiCx/l0zJwPEswmog=",
                        "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=",
                        "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=",
                };
                // The built-in pins are written back through ViralPrefs.saveCertPins.
                ViralPrefs.saveCertPins(Arrays.asList(array));
            }

            CertificatePinner.Builder pinners = new CertificatePinner.Builder();
            for (String pin : array) {
                // Every pin is tied to the single API host; a connection there must match at least
                // one of them.
                pinners.add("api.boostapp.example", pin);
            }

            // The pinner drops duplicate pins and keeps their order.
            certificatePinner = pinners.build();
        }

        if (apiService == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE means the interceptor logs nothing.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder httpClientConfigBuilder = new OkHttpClient.Builder();

            CertificatePinner pinner = certificatePinner;
            // Cannot be null once the block above has run; the check only guards the builder call.
            if (pinner == null) {
                throw new NullPointerException("certificatePinner == null");
            } else {
                httpClientConfigBuilder.certificatePinner(pinner);
                // Connect, read and write each give up after 60 seconds.
                httpClientConfigBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                httpClientConfigBuilder.readTimeout(60L, TimeUnit.SECONDS);
                httpClientConfigBuilder.writeTimeout(60L, TimeUnit.SECONDS);
                httpClientConfigBuilder.addInterceptor(interceptor);
                httpClientConfigBuilder.retryOnConnectionFailure(true);

                OkHttpClient httpClientConfig = httpClientConfigBuilder.build();

                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // A base URL saved in preferences overrides the default.
                retrofitBuilder.baseUrl(ViralPrefs.preferences().getString("PREF_BASE_URL", "https://api.boostapp.example"));

                retrofitBuilder.addConverterFactory(GsonConverterFactory.create());

                retrofitBuilder.client(httpClientConfig);
                // Answers are handed to the callbacks on the main thread, as Retrofit does on Android.
                retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

                Retrofit retrofit = retrofitBuilder.build();
                // Built once, so later requests reuse this client and the pinner it was given.
                apiService = retrofit.create(SubscriptionService.class);
            }
        }
    }

    /**
     * Sends the purchase details for the server to check. A null token, payload or signature is
     * sent as an empty string.
     */
    public static void sendPurchaseVerification(String email, String coinType, PurchaseInfo purchase, ApiCallback<PurchaseResponse> listener) {
        Map<String, String> params = commonParams();

        params.put("email", email);
        params.put("coinType", coinType);
        params.put("packageName", purchase.getPackageName());
        params.put("productId", purchase.getProductId());
        String purchaseToken = purchase.token;
        if (purchaseToken == null) {
            purchaseToken = "";
        }

        params.put("token", purchaseToken);
        params.put("purchaseTime", purchase.getPurchaseTime());
        params.put("orderId", purchase.getOrderId());
        String developerPayload = purchase.payload;
        if (developerPayload == null) {
            developerPayload = "";
        }

        params.put("payload", developerPayload);
        String signature = purchase.signature;
        if (signature == null) {
            signature = "";
        }

        params.put("signature", signature);
        apiService.verifyPurchase(params).enqueue(new ApiCallbackWrapper<>(listener));
    }

    /**
     * Returns a new map on each call, so callers can add keys freely. The version is fixed at 11,
     * as login also sends it.
     */
    public static Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", ViralPrefs.getString("pref_app_token"));
        params.put("userId", ViralPrefs.getString("pref_user_id"));
        params.put("version", "11");
        return params;
    }

    /**
     * Both paging values are sent as strings, exactly as the caller passes them.
     */
    public static void fetchCampaigns(String lastCampaignId, String maxResult, ApiCallback<CampaignListResponse> listener) {
        Map<String, String> params = commonParams();
        params.put("lastCampaignId", lastCampaignId);
        params.put("maxResult", maxResult);
        apiService.fetchCampaigns(params).enqueue(new ApiCallbackWrapper<>(listener));
    }

    public static void fetchChannelCampaigns(String channelId, String lastCampaignId, String maxResult, String orderBy, ApiCallback<CampaignListResponse> listener) {
        Map<String, String> params = commonParams();
        params.put("channelId", channelId);
        params.put("maxResult", maxResult);
        params.put("lastCampaignId", lastCampaignId);
        params.put("orderBy", orderBy);
        apiService.fetchChannelCampaigns(params).enqueue(new ApiCallbackWrapper<>(listener));
    }

    /**
     * Sends an empty map, without the token or user id that commonParams would add.
     */
    public static void fetchRewardHistory(ApiCallback<RewardHistoryResponse> listener) {
        Map<String, String> params = new HashMap<>();
        apiService.fetchHistory(params).enqueue(new ApiCallbackWrapper<>(listener));
    }

    /**
     * The token and user id are added only when the saved values are non-empty. A first login
     * therefore carries just email, thumb, millis, checksum and version.
     */
    public static void login(String email, String thumb, String millis, String checksum, ApiCallback<LoginResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("thumb", thumb);
        params.put("checksum", checksum);
        params.put("millis", millis);
        params.put("version", "11");

        String accessToken = ViralPrefs.getString("pref_app_token");
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("accessToken", accessToken);
        }

        String ownUserId = ViralPrefs.getString("pref_user_id");
        if (!TextUtils.isEmpty(ownUserId)) {
            params.put("userId", ownUserId);
        }

        apiService.login(params).enqueue(new ApiCallbackWrapper<>(listener));
    }

    /**
     * The wildcard lets a callback written for a supertype of the response be passed in.
     */
    public static void removeCampaign(String campaignId, ApiCallback<? super CampaignRemoveResponse> listener) {
        Map<String, String> params = commonParams();
        params.put("campaignId", campaignId);
        apiService.removeCampaign(params).enqueue(new ApiCallbackWrapper<>(listener));
    }

    /**
     * Saves the pins and rebuilds certificatePinner. The client already built keeps the pins it
     * was given, and the saved list is what the static block reads when the class next loads.
     */
    public static void setCertPins(String[] array) {
        ViralPrefs.saveCertPins(Arrays.asList(array));
        CertificatePinner.Builder pinners = new CertificatePinner.Builder();
        for (String pin : array) {
            pinners.add("api.boostapp.example", pin);
        }

        certificatePinner = pinners.build();
    }
}
