/*
 * Retrofit interface for the server calls. Each method posts its map as form fields to a path
 * relative to the Retrofit base URL and parses the JSON body into the given response type. A
 * returned Call sends nothing until it is executed or enqueued. The paths fall into groups: user,
 * certificate, campaign, subscribe, purchase and reward.
 */
package unnamed;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's API. Every call posts its parameters as a form and answers with JSON.
 */
public interface SubscriptionService {
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/update")
    Call<BaseResponse> updateUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/profile")
    Call<ProfileResponse> getProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("certificate")
    Call<CertificateResponse> updateCertificate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("campaign/mine")
    Call<CampaignListResponse> fetchCampaigns(@FieldMap Map<String, String> params);

    /**
     * Same response type as campaign/mine, so one campaign list type serves both the user's own
     * campaigns and others' campaigns.
     */
    @FormUrlEncoded
    @POST("campaign/others")
    Call<CampaignListResponse> fetchChannelCampaigns(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("campaign/create")
    Call<CampaignCreateResponse> createCampaign(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("campaign/remove")
    Call<CampaignRemoveResponse> removeCampaign(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("campaign/viewers")
    Call<ViewerListResponse> getCampaignViewers(@FieldMap Map<String, String> params);

    /**
     * Start answers with only the base response; coins and the remaining count come back from
     * subscribe/complete.
     */
    @FormUrlEncoded
    @POST("subscribe/start")
    Call<BaseResponse> startSubscribe(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("subscribe/complete")
    Call<SubscribeResponse> completeSubscribe(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("purchase/packages")
    Call<CoinPackageListResponse> getCoinPackages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("purchase/verify")
    Call<PurchaseResponse> verifyPurchase(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("purchase/history")
    Call<PayHistoryResponse> getPayHistory(@FieldMap Map<String, String> params);

    /**
     * Claiming a reward is parsed as the same PurchaseResponse as verifyPurchase.
     */
    @FormUrlEncoded
    @POST("reward/claim")
    Call<PurchaseResponse> claimReward(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reward/bonus")
    Call<RewardBonusResponse> fetchBonus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reward/history")
    Call<RewardHistoryResponse> fetchHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reward/rank")
    Call<RewardRankResponse> fetchRank(@FieldMap Map<String, String> params);
}
