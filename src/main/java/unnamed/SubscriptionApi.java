package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import dev.brasano.viralchannelpro.S2Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Static holder for the API client. The pinner and service are built once, when the class loads.
 */
public abstract class SubscriptionApi {
    public static SubscriptionService apiService;
    public static CertificatePinner certificatePinner;

    static {
        if (certificatePinner == null) {
            JsonMapper jsonMapper = new JsonMapper();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(S2Application.appContext);
            // Pins are kept as a JSON list in default shared preferences, with an empty string
            // when the key is absent.
            String pinsString = sharedPreferences.getString("PREF_CERT_PINS", "");
            // The parse result may be null or empty, and both cases fall back to the built-in
            // pins.
            final List<String> collection = (List<String>) jsonMapper.fromJson(pinsString, new TypeTokenHolder().type);

            // Saved pins first, else the built-in ones
            String[] array;
            if (collection != null && !collection.isEmpty()) {
                array = (String[]) collection.toArray(new String[0]);
            } else {
                array = new String[]{
                        "sha256/5LGXERljtLLTN+IGj10aux0lyRBiCx/l0zJwPEswmog=",
                        "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=",
                        "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=",
                };
                // The built-in pins are written back through PrefUtils.saveCertPins.
                PrefUtils.saveCertPins(Arrays.asList(array));
            }

            ArrayList<CertificatePinner.Pin> pinners = new ArrayList<>();
            for (String pin : array) {
                // Every pin is bound to the single API host name.
                pinners.add(new CertificatePinner.Pin("api.boostapp.example", pin));
            }

            // LinkedHashSet drops duplicate pins and keeps their order.
            certificatePinner = new CertificatePinner(new LinkedHashSet(pinners), null);
        }

        certificatePinner = certificatePinner;
        if (apiService == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE logs nothing, so request bodies carrying tokens are not written out.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            HttpClientConfig.Builder httpClientConfigBuilder = new HttpClientConfig.Builder();

            CertificatePinner pinner = certificatePinner;
            if (pinner == null) {
                throw new NullPointerException("certificatePinner == null");
            } else {
                httpClientConfigBuilder.certificatePinner = pinner;
                // Connect, read and write may each take up to 60 seconds.
                httpClientConfigBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                httpClientConfigBuilder.readTimeout(60L, TimeUnit.SECONDS);
                httpClientConfigBuilder.writeTimeout(60L, TimeUnit.SECONDS);
                httpClientConfigBuilder.addInterceptor(interceptor);
                httpClientConfigBuilder.retryOnConnectionFailure = true;

                HttpClientConfig httpClientConfig = new HttpClientConfig(httpClientConfigBuilder);

                RetrofitBuilder.Builder retrofitBuilder = new RetrofitBuilder.Builder();
                retrofitBuilder.baseUrl("https://api.boostapp.example");

                ApiAdapterFactory factory = ApiAdapterFactory.create();
                retrofitBuilder.factories.add(Objects.requireNonNull(factory, "factory == null"));

                retrofitBuilder.client(httpClientConfig);

                RetrofitBuilder retrofit = retrofitBuilder.build();
                // This one service instance is shared by every call below.
                apiService = retrofit.create(SubscriptionService.class);
            }
        }

        apiService = apiService;
    }

    /**
     * A null token, payload or signature is sent as an empty string rather than left out. The
     * other purchase fields pass through unchanged.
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
        CallUtils.enqueue(listener, apiService.verifyPurchase(params));
    }

    /**
     * Gives each request the stored token, the user id and API version "11".
     */
    public static Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", PrefUtils.getString("pref_app_token"));
        params.put("userId", PrefUtils.getString("pref_user_id"));
        params.put("version", "11");
        return params;
    }

    public static void fetchCampaigns(String lastCampaignId, String maxResult, ApiCallback<CampaignListResponse> listener) {
        Map<String, String> params = commonParams();
        params.put("lastCampaignId", lastCampaignId);
        params.put("maxResult", maxResult);
        CallUtils.enqueue(listener, apiService.fetchCampaigns(params));
    }

    public static void fetchChannelCampaigns(String channelId, String lastCampaignId, String maxResult, String orderBy, ApiCallback<CampaignListResponse> listener) {
        Map<String, String> params = commonParams();
        params.put("channelId", channelId);
        params.put("maxResult", maxResult);
        params.put("lastCampaignId", lastCampaignId);
        params.put("orderBy", orderBy);
        CallUtils.enqueue(listener, apiService.fetchChannelCampaigns(params));
    }

    /**
     * Sends an empty map, without the common params.
     */
    public static void fetchRewardHistory(ApiCallback<RewardHistoryResponse> listener) {
        Map<String, String> params = new HashMap<>();
        CallUtils.enqueue(listener, apiService.fetchRewardHistory(params));
    }

    /**
     * Unlike commonParams, this adds the token and user id only when they are non-null and
     * non-empty. The version is set directly.
     */
    public static void uploadThumbnail(String email, String thumb, String millis, String checksum, ApiCallback<ThumbnailResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("thumb", thumb);
        params.put("checksum", checksum);
        params.put("millis", millis);
        params.put("version", "11");

        String accessToken = PrefUtils.getString("pref_app_token");
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("accessToken", accessToken);
        }

        String ownUserId = PrefUtils.getString("pref_user_id");
        if (!TextUtils.isEmpty(ownUserId)) {
            params.put("userId", ownUserId);
        }

        CallUtils.enqueue(listener, apiService.uploadThumbnail(params));
    }

    public static void fetchCampaignDetail(String campaignId, ApiCallback<CampaignDetailResponse> listener) {
        Map<String, String> params = commonParams();
        params.put("campaignId", campaignId);
        CallUtils.enqueue(listener, apiService.fetchCampaignDetail(params));
    }

    /**
     * Only certificatePinner is replaced. apiService, built during class load, keeps the pinner it
     * got then.
     */
    public static void setCertPins(String[] array) {
        PrefUtils.saveCertPins(Arrays.asList(array));
        List<CertificatePinner.Pin> pinners = new ArrayList<>();
        for (String pin : array) {
            pinners.add(new CertificatePinner.Pin("api.boostapp.example", pin));
        }

        certificatePinner = new CertificatePinner(new LinkedHashSet(pinners), null);
    }
}
