/*
 * Answers HTTP form posts by looking up the path in routes and running its Handler while holding
 * the server's lock, so the app's calls and a test's direct calls never interleave on the shared
 * maps and lists. Calls that need a session go through the signedIn wrapper, which matches userId
 * and accessToken before the UserHandler sees the user; login, user/update and certificate make
 * their own checks instead. userFor creates a user the first time an email is seen. Subscribes,
 * purchases, video rewards and ranking rewards all change that user's point, and the done list
 * drives the daily limit, the profile counts and the ranking. start() must run before baseUrl(),
 * because the port is known only once the server is bound.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.BaseResponse;
import unnamed.CampaignCreateResponse;
import unnamed.CampaignListResponse;
import unnamed.CampaignRecord;
import unnamed.CampaignRemoveResponse;
import unnamed.CertificateResponse;
import unnamed.CoinPackage;
import unnamed.CoinPackageListResponse;
import unnamed.LoginResponse;
import unnamed.PayHistoryResponse;
import unnamed.PaymentItem;
import unnamed.ProfileData;
import unnamed.ProfileResponse;
import unnamed.PurchaseResponse;
import unnamed.RewardBonusItem;
import unnamed.RewardBonusResponse;
import unnamed.RewardHistoryItem;
import unnamed.RewardHistoryResponse;
import unnamed.RewardInfo;
import unnamed.RewardRankItem;
import unnamed.RewardRankResponse;
import unnamed.SubscribeResponse;
import unnamed.UserInfo;
import unnamed.ViewerInfo;
import unnamed.ViewerListResponse;

/**
 * Stand-in for the app's backend (its real host cannot be had here): a small HTTP server on
 * 127.0.0.1, on a free port, that answers the SubscriptionService calls with the app's response
 * models as JSON and keeps its state in memory.
 *
 * Every call is a form POST; an answer has code 0, or an error code and its message. A login
 * must carry the checksum the app derives from its signing certificate: the server is given the
 * same certificate and repeats the derivation. Other calls must carry the user id and the token
 * that the login handed out.
 */
public class ApiServer {
    public static final String STARTING_COINS = "100";

    /**
     * One user as the server keeps it.
     */
    public static class User {
        public String userId;
        public String token;
        public String email;
        public String thumbUrl;
        public long jointAt;
        public long point;
        public boolean blocked;
        public boolean updated;
        public String channelId;
        public String channelName;
        public RewardInfo pendingReward;
        /** Subscribes and views this user made: when, and the campaign's type. */
        public final List<Done> done = new ArrayList<>();
        /** Campaigns this user started to subscribe to and has not completed. */
        public final Set<Integer> started = new HashSet<>();
        public final List<PaymentItem> payments = new ArrayList<>();

        public String displayName() {
            return channelName != null && !channelName.isEmpty() ? channelName : email;
        }
    }

    /**
     * One subscribe or view a user completed.
     */
    public static class Done {
        public final long time;
        public final String type;
        public final int campaignId;

        public Done(long time, String type, int campaignId) {
            this.time = time;
            this.type = type;
            this.campaignId = campaignId;
        }
    }

    /**
     * A campaign as the server keeps it: the record the app is sent, and who watched it.
     */
    public static class Campaign {
        public final CampaignRecord record = new CampaignRecord();
        public final List<ViewerInfo> viewers = new ArrayList<>();
        public boolean removed;

        public int id() {
            return Integer.parseInt(record.campaignId);
        }

        public boolean finished() {
            return Integer.parseInt(record.progress) >= Integer.parseInt(record.total);
        }
    }

    public interface Handler {
        BaseResponse handle(Map<String, String> params);
    }

    public interface UserHandler {
        BaseResponse handle(User user, Map<String, String> params);
    }

    public final Gson gson = new Gson();
    public final String certificateKey;
    public final Map<String, Handler> routes = new LinkedHashMap<>();
    public final Map<String, User> usersByEmail = new HashMap<>();
    public final Map<String, User> usersById = new HashMap<>();
    public final Set<String> blockedEmails = new HashSet<>();
    public final Map<String, String> config = new LinkedHashMap<>();
    public String[] newCertificatePins;
    public int nextUserId = 1001;
    public int nextCampaignId = 1;
    public final List<Campaign> campaigns = new ArrayList<>();
    public final List<CoinPackage> coinPackages = new ArrayList<>();
    public final List<RewardBonusItem> bonusTable = new ArrayList<>();
    /** Ranking rewards of all users, newest first. */
    public final List<RewardHistoryItem> rewards = new ArrayList<>();
    public final Set<String> paidTokens = new HashSet<>();
    public final Set<String> usedTokens = new HashSet<>();
    public HttpServer http;

    /**
     * @param signingCertificate the app's signing certificate as Signature.toCharsString() gives it
     */
    public ApiServer(String signingCertificate) {
        this.certificateKey = signingCertificate.substring(0, 10) + signingCertificate.substring(signingCertificate.length() - 10);
        config.put("campaignMin", "10");
        config.put("campaignMax", "1000");
        config.put("coinCreateCampaignSub", "10");
        config.put("coinReceiveCampaignSub", "10");
        config.put("coinCreateCampaignView", "5");
        config.put("coinReceiveCampaignView", "5");
        config.put("timeWatchVideo", "30");
        config.put("coinReceiveWatchAds", "5");
        config.put("timeWaitSub", "60");
        config.put("quickMode", "1");
        config.put("todaySub", "50");
        config.put("checkSubLike", "1");
        config.put("checkSubSecondMode", "1");
        config.put("showVideoAds", "1");
        routes.put("user/login", this::login);
        routes.put("user/update", this::updateUser);
        routes.put("certificate", this::updateCertificate);
        routes.put("user/profile", signedIn(this::profile));
        routes.put("campaign/mine", signedIn(this::myCampaigns));
        routes.put("campaign/others", signedIn(this::otherCampaigns));
        routes.put("campaign/create", signedIn(this::createCampaign));
        routes.put("campaign/remove", signedIn(this::removeCampaign));
        routes.put("campaign/viewers", signedIn(this::viewers));
        routes.put("subscribe/start", signedIn(this::startSubscribe));
        routes.put("subscribe/complete", signedIn(this::completeSubscribe));
        routes.put("purchase/packages", signedIn((user, params) -> packages()));
        routes.put("purchase/verify", signedIn(this::verifyPurchase));
        routes.put("purchase/history", signedIn(this::payHistory));
        routes.put("reward/claim", signedIn(this::claimVideoReward));
        routes.put("reward/bonus", signedIn((user, params) -> bonus()));
        routes.put("reward/history", signedIn(this::rewardHistory));
        routes.put("reward/rank", signedIn(this::rank));
        addPackage("coin_pack_1", "1,000 coins", "1000", "0");
        addPackage("coin_pack_2", "5,500 coins", "5000", "500");
        addPackage("coin_pack_3", "24,000 coins", "20000", "4000");
        addBonus("5,000 coins", "2,500 coins");
        addBonus("3,000 coins", "1,500 coins");
        addBonus("1,000 coins", "500 coins");
    }

    public synchronized ApiServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // --- calls that a test makes on the server ------------------------------------------------

    public synchronized void block(String email) {
        blockedEmails.add(email);
        User user = usersByEmail.get(email);
        if (user != null) {
            user.blocked = true;
        }
    }

    /**
     * The next login is answered -2 (certificate out of date) until the app fetches these pins.
     */
    public synchronized void requireCertificateUpdate(String... pins) {
        newCertificatePins = pins;
    }

    /**
     * A ranking reward: its coins are credited now, and the user's next login reports it.
     */
    public synchronized void giveReward(String email, String rankNumber, String coin) {
        RewardInfo reward = new RewardInfo();
        reward.status = 1;
        reward.rankNumber = rankNumber;
        reward.coin = coin;
        User user = userFor(email);
        user.point += Long.parseLong(coin);
        user.pendingReward = reward;
        RewardHistoryItem won = new RewardHistoryItem();
        won.channelName = user.displayName();
        won.thumbUrl = user.thumbUrl;
        won.subCount = String.valueOf(count(user, "1", false));
        won.viewCount = String.valueOf(count(user, "2", false));
        won.subCoins = coin;
        won.viewCoins = coin;
        rewards.add(0, won);
    }

    public synchronized User user(String email) {
        return usersByEmail.get(email);
    }

    /**
     * A campaign of the given user (made if new), as if that user had created it in the app.
     *
     * @param type "1" for subscribes to the channel, "2" for views of the video
     */
    public synchronized Campaign addCampaign(String email, String type, String videoId, int total, int watchTime) {
        User owner = userFor(email);
        Campaign campaign = new Campaign();
        CampaignRecord record = campaign.record;
        record.campaignId = String.valueOf(nextCampaignId++);
        record.userId = owner.userId;
        record.userName = email;
        record.campaignType = type;
        record.videoId = videoId;
        record.sourceId = videoId;
        record.sourceName = "";
        record.thumb = "https://img.youtube.com/vi/" + videoId + "/0.jpg";
        record.videoThumb = record.thumb;
        record.total = String.valueOf(total);
        record.progress = "0";
        record.watchTime = String.valueOf(watchTime);
        record.timeCreate = String.valueOf(now());
        record.timeFinish = "";
        campaigns.add(campaign);
        return campaign;
    }

    public synchronized Campaign campaign(String campaignId) {
        for (Campaign campaign : campaigns) {
            if (campaign.record.campaignId.equals(campaignId) && !campaign.removed) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * Another user's subscribe to the campaign, started and completed as the app makes it.
     */
    public synchronized BaseResponse subscribe(String email, String campaignId) {
        User user = userFor(email);
        Map<String, String> params = new HashMap<>();
        params.put("campaignId", campaignId);
        params.put("channelName", email);
        params.put("millis", String.valueOf(System.currentTimeMillis()));
        params.put("checksum", checksum(params.get("millis"), email));
        startSubscribe(user, params);
        return completeSubscribe(user, params);
    }

    /**
     * The store has been paid for this purchase token: its verification is credited once.
     */
    public synchronized void markPaid(String purchaseToken) {
        paidTokens.add(purchaseToken);
    }

    // --- the derivation the app's native library makes -----------------------------------------

    /**
     * The same key as native-lib's getCheckSumKey(subId, subToken).
     */
    public static String checkSumKey(String subId, String subToken) {
        long first = fnv1a(fnv1a(fnv1a(0xcbf29ce484222325L, subToken), ":"), subId);
        long second = fnv1a(fnv1a(fnv1a(0x84222325cbf29ce4L, subId), ":"), subToken);
        return String.format("%016x%016x", first, second);
    }

    private static long fnv1a(long hash, String text) {
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hash ^= b & 0xff;
            hash *= 0x100000001b3L;
        }
        return hash;
    }

    /**
     * The checksum the app sends with millis: MD5 of the key for millis and the certificate,
     * followed by the user's email, in lower-case hex.
     */
    public String checksum(String millis, String email) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((checkSumKey(millis, certificateKey) + email).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- the calls ------------------------------------------------------------------------------

    public BaseResponse login(Map<String, String> params) {
        String email = params.getOrDefault("email", "");
        String millis = params.getOrDefault("millis", "");
        if (email.isEmpty() || !checksum(millis, email).equals(params.get("checksum"))) {
            return error(401, "Your login could not be verified.");
        }
        if (newCertificatePins != null) {
            return error(-2, "The app's certificate is out of date.");
        }
        User user = userFor(email);
        if (params.get("thumb") != null && !params.get("thumb").isEmpty()) {
            user.thumbUrl = params.get("thumb");
        }
        user.blocked |= blockedEmails.contains(email);

        LoginResponse response = gson.fromJson(gson.toJson(config), LoginResponse.class);
        response.user = info(user);
        response.todaySub = String.valueOf(Math.max(0, Integer.parseInt(config.get("todaySub")) - countSince(user, null, startOfDay())));
        response.appToken = user.token;
        response.timer = String.valueOf(System.currentTimeMillis() / 1000);
        response.reward = user.pendingReward != null ? user.pendingReward : new RewardInfo();
        user.pendingReward = null;
        return response;
    }

    public BaseResponse updateUser(Map<String, String> params) {
        User user = signedIn(params);
        if (user == null) {
            return error(403, "Your session has expired. Please log in again.");
        }
        user.channelId = params.get("channelId");
        user.channelName = params.get("channelName");
        user.thumbUrl = params.get("thumbUrl");
        user.updated = true;
        return new BaseResponse();
    }

    public BaseResponse updateCertificate(Map<String, String> params) {
        if (newCertificatePins == null) {
            return error(404, "The certificate is up to date.");
        }
        CertificateResponse response = new CertificateResponse();
        response.pins = newCertificatePins;
        newCertificatePins = null;
        return response;
    }

    // --- campaigns --------------------------------------------------------------------------------

    /**
     * The user's own campaigns, newest first, below lastCampaignId ("-1": from the newest); the
     * next cursor is the last id sent, or "-1" after the last page.
     */
    public BaseResponse myCampaigns(User user, Map<String, String> params) {
        return page(user, params, false);
    }

    /**
     * Unfinished campaigns of other users that this user has not subscribed to, newest first,
     * below lastCampaignId; the next cursor is the last id sent, or empty when none is left.
     */
    public BaseResponse otherCampaigns(User user, Map<String, String> params) {
        return page(user, params, true);
    }

    public BaseResponse page(User user, Map<String, String> params, boolean others) {
        int below = Integer.parseInt(params.getOrDefault("lastCampaignId", "-1"));
        int max = Integer.parseInt(params.getOrDefault("maxResult", "20"));
        List<Campaign> found = new ArrayList<>();
        for (int i = campaigns.size() - 1; i >= 0; i--) {
            Campaign campaign = campaigns.get(i);
            boolean mine = campaign.record.userId.equals(user.userId);
            if (campaign.removed || (below >= 0 && campaign.id() >= below) || mine == others
                    || (others && (campaign.finished() || hasDone(user, campaign.id())))) {
                continue;
            }
            found.add(campaign);
        }
        CampaignListResponse response = new CampaignListResponse();
        response.campaigns = new ArrayList<>();
        for (Campaign campaign : found.subList(0, Math.min(max, found.size()))) {
            response.campaigns.add(campaign.record);
        }
        boolean more = found.size() > max;
        String last = response.campaigns.isEmpty() ? "" : response.campaigns.get(response.campaigns.size() - 1).campaignId;
        response.nextCursor = others ? last : more ? last : "-1";
        return response;
    }

    /**
     * A new campaign: the checksum must match, no unfinished campaign of the user may be for the
     * same video or channel (301), and its cost, as the create screen shows it, is charged.
     */
    public BaseResponse createCampaign(User user, Map<String, String> params) {
        if (!verified(user, params)) {
            return error(401, "The request could not be verified.");
        }
        String type = params.getOrDefault("type", "1");
        String videoId = params.getOrDefault("videoId", params.getOrDefault("sourceId", ""));
        for (Campaign campaign : campaigns) {
            if (!campaign.removed && !campaign.finished() && campaign.record.userId.equals(user.userId)
                    && campaign.record.campaignType.equals(type) && campaign.record.videoId.equals(videoId)) {
                return error(301, "There is already a campaign for this video.");
            }
        }
        int total = Integer.parseInt(params.get("total"));
        int watchTime = Integer.parseInt(params.getOrDefault("videoTime", "60"));
        int min = Integer.parseInt(config.get("campaignMin"));
        int max = Integer.parseInt(config.get("campaignMax"));
        if (total < min || total > max) {
            return error(302, "The number must be between " + min + " and " + max + ".");
        }
        int rate = Integer.parseInt(config.get("1".equals(type) ? "coinCreateCampaignSub" : "coinCreateCampaignView"));
        long cost = Math.round(total * rate * (1 + 0.5 * ((watchTime - 60) / 30)));
        if (cost > user.point) {
            return error(303, "You do not have enough coins.");
        }
        user.point -= cost;
        Campaign campaign = addCampaign(user.email, type, videoId, total, watchTime);
        campaign.record.thumb = params.get("thumbUrl");
        campaign.record.videoThumb = params.get("videoThumb");
        campaign.record.sourceId = params.getOrDefault("sourceId", videoId);
        CampaignCreateResponse response = new CampaignCreateResponse();
        response.point = String.valueOf(user.point);
        return response;
    }

    public BaseResponse removeCampaign(User user, Map<String, String> params) {
        Campaign campaign = campaign(params.get("campaignId"));
        if (campaign == null || !campaign.record.userId.equals(user.userId)) {
            return error(404, "This campaign does not exist.");
        }
        campaign.removed = true;
        return new CampaignRemoveResponse();
    }

    /**
     * The viewers of one of the user's campaigns, newest first, below lastViewerId ("-1": from
     * the newest); the next cursor is the last id sent, or empty after the last page.
     */
    public BaseResponse viewers(User user, Map<String, String> params) {
        Campaign campaign = campaign(params.get("campaignId"));
        if (campaign == null || !campaign.record.userId.equals(user.userId)) {
            return error(404, "This campaign does not exist.");
        }
        int below = Integer.parseInt(params.getOrDefault("lastViewerId", "-1"));
        int max = Integer.parseInt(params.getOrDefault("maxResult", "10"));
        int from = below < 0 ? campaign.viewers.size() - 1 : below - 1;
        ViewerListResponse response = new ViewerListResponse();
        response.viewers = new ArrayList<>();
        int i = from;
        for (; i >= 0 && response.viewers.size() < max; i--) {
            response.viewers.add(campaign.viewers.get(i));
        }
        response.lastViewerId = i >= 0 ? String.valueOf(i + 1) : "";
        return response;
    }

    // --- subscribes -------------------------------------------------------------------------------

    /**
     * Notes the start of a subscribe; 605 when the campaign is finished or gone.
     */
    public BaseResponse startSubscribe(User user, Map<String, String> params) {
        Campaign campaign = campaign(params.get("campaignId"));
        if (campaign == null || campaign.finished()) {
            return error(605, "This campaign has ended. Another one will be loaded.");
        }
        user.started.add(campaign.id());
        return new BaseResponse();
    }

    /**
     * Credits a subscribe: the checksum must match; 606 once the day's count is used; 607 when the
     * campaign ended or went away since the start.
     */
    public BaseResponse completeSubscribe(User user, Map<String, String> params) {
        if (!verified(user, params)) {
            return error(401, "The request could not be verified.");
        }
        int limit = Integer.parseInt(config.get("todaySub"));
        int today = countSince(user, null, startOfDay());
        if (today >= limit) {
            return error(606, "You have reached today's limit.");
        }
        Campaign campaign = campaign(params.get("campaignId"));
        boolean started = campaign != null && user.started.remove(campaign.id());
        if (campaign == null || campaign.finished() || hasDone(user, campaign.id())
                || ("1".equals(params.get("quickMode")) && !started)) {
            return error(607, "This campaign has changed.");
        }
        user.point += Math.round(Double.parseDouble(campaign.record.watchTime) / 60.0 * Double.parseDouble(config.get("coinReceiveCampaignSub")));
        user.done.add(new Done(System.currentTimeMillis(), campaign.record.campaignType, campaign.id()));
        ViewerInfo viewer = new ViewerInfo();
        viewer.name = params.getOrDefault("channelName", user.email);
        viewer.channelId = user.channelId != null ? user.channelId : "";
        viewer.thumbUrl = params.get("thumbUrl");
        viewer.viewedAt = String.valueOf(now());
        campaign.viewers.add(viewer);
        campaign.record.progress = String.valueOf(Integer.parseInt(campaign.record.progress) + 1);
        if (campaign.finished()) {
            campaign.record.timeFinish = String.valueOf(now());
        }
        SubscribeResponse response = new SubscribeResponse();
        response.status = "true";
        response.point = String.valueOf(user.point);
        response.remaining = String.valueOf(limit - today - 1);
        return response;
    }

    // --- purchases --------------------------------------------------------------------------------

    public BaseResponse packages() {
        CoinPackageListResponse response = new CoinPackageListResponse();
        response.coinPackages = new ArrayList<>(coinPackages);
        return response;
    }

    /**
     * Credits a package once its purchase token is paid (only a test marks one paid), once.
     */
    public BaseResponse verifyPurchase(User user, Map<String, String> params) {
        String token = params.getOrDefault("token", "");
        CoinPackage bought = null;
        for (CoinPackage coinPackage : coinPackages) {
            if (coinPackage.packageCode.equals(params.get("productId"))) {
                bought = coinPackage;
            }
        }
        if (bought == null || !paidTokens.contains(token) || !usedTokens.add(token)) {
            return error(402, "This purchase could not be verified.");
        }
        long coins = Long.parseLong(bought.originCoin) + Long.parseLong(bought.bonusCoin);
        user.point += coins;
        PaymentItem payment = new PaymentItem();
        payment.coin = String.valueOf(coins);
        payment.purchaseDate = String.valueOf(now());
        user.payments.add(payment);
        PurchaseResponse response = new PurchaseResponse();
        response.point = String.valueOf(user.point);
        return response;
    }

    /**
     * The user's payments, newest first, below lastIndex ("-1": from the newest); the next index
     * is empty after the last page.
     */
    public BaseResponse payHistory(User user, Map<String, String> params) {
        int below = Integer.parseInt(params.getOrDefault("lastIndex", "-1"));
        int max = Integer.parseInt(params.getOrDefault("maxSize", "10"));
        PayHistoryResponse response = new PayHistoryResponse();
        response.items = new ArrayList<>();
        int i = below < 0 ? user.payments.size() - 1 : below - 1;
        for (; i >= 0 && response.items.size() < max; i--) {
            response.items.add(user.payments.get(i));
        }
        response.lastIndex = i >= 0 ? String.valueOf(i + 1) : "";
        return response;
    }

    // --- profile and rewards ----------------------------------------------------------------------

    public BaseResponse profile(User user, Map<String, String> params) {
        ProfileData data = new ProfileData();
        data.email = user.email;
        data.channelName = user.displayName();
        data.joinedAt = String.valueOf(user.jointAt);
        data.coin = String.valueOf(user.point);
        data.subThisMonth = String.valueOf(count(user, "1", true));
        data.rankSubThisMonth = String.valueOf(rankOf(user, "1"));
        data.viewThisMonth = String.valueOf(count(user, "2", true));
        data.rankViewThisMonth = String.valueOf(rankOf(user, "2"));
        int[] campaignCounts = new int[4];
        for (Campaign campaign : campaigns) {
            if (!campaign.removed && campaign.record.userId.equals(user.userId)) {
                campaignCounts[("1".equals(campaign.record.campaignType) ? 0 : 1) + (campaign.finished() ? 0 : 2)]++;
            }
        }
        data.completedSubCampaigns = String.valueOf(campaignCounts[0]);
        data.completedViewCampaigns = String.valueOf(campaignCounts[1]);
        data.inCompletedSubCampaigns = String.valueOf(campaignCounts[2]);
        data.inCompletedViewCampaigns = String.valueOf(campaignCounts[3]);
        data.totalSubs = String.valueOf(count(user, "1", false));
        data.totalViews = String.valueOf(count(user, "2", false));
        ProfileResponse response = new ProfileResponse();
        response.data = data;
        return response;
    }

    /**
     * The coins of a watched rewarded video; the checksum must match.
     */
    public BaseResponse claimVideoReward(User user, Map<String, String> params) {
        if (!verified(user, params)) {
            return error(401, "The request could not be verified.");
        }
        user.point += Long.parseLong(config.get("coinReceiveWatchAds"));
        PurchaseResponse response = new PurchaseResponse();
        response.point = String.valueOf(user.point);
        return response;
    }

    public BaseResponse bonus() {
        RewardBonusResponse response = new RewardBonusResponse();
        response.items = new ArrayList<>(bonusTable);
        return response;
    }

    public BaseResponse rewardHistory(User user, Map<String, String> params) {
        RewardHistoryResponse response = new RewardHistoryResponse();
        response.items = new ArrayList<>(rewards);
        return response;
    }

    /**
     * Users ranked by their subscribes (type "1") or views (type "2") this month.
     */
    public BaseResponse rank(User user, Map<String, String> params) {
        RewardRankResponse response = new RewardRankResponse();
        response.items = new ArrayList<>();
        for (User ranked : ranking(params.getOrDefault("type", "1"))) {
            RewardRankItem item = new RewardRankItem();
            item.channelName = ranked.displayName();
            item.thumbUrl = ranked.thumbUrl;
            item.subCount = String.valueOf(count(ranked, "1", true));
            item.viewCount = String.valueOf(count(ranked, "2", true));
            response.items.add(item);
        }
        return response;
    }

    public List<User> ranking(String type) {
        List<User> ranked = new ArrayList<>();
        for (User user : usersById.values()) {
            if (count(user, type, true) > 0) {
                ranked.add(user);
            }
        }
        ranked.sort(Comparator.comparingInt((User user) -> count(user, type, true)).reversed());
        return ranked;
    }

    /**
     * The user's place in this month's ranking, 0 when not ranked.
     */
    public int rankOf(User user, String type) {
        return ranking(type).indexOf(user) + 1;
    }

    public int count(User user, String type, boolean thisMonth) {
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(startOfDay());
        month.set(Calendar.DAY_OF_MONTH, 1);
        return countSince(user, type, thisMonth ? month.getTimeInMillis() : 0);
    }

    public static int countSince(User user, String type, long since) {
        int count = 0;
        for (Done done : user.done) {
            if (done.time >= since && (type == null || type.equals(done.type))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Whether the call carries the checksum of its millis for this user.
     */
    public boolean verified(User user, Map<String, String> params) {
        return checksum(params.getOrDefault("millis", ""), user.email).equals(params.get("checksum"));
    }

    public static boolean hasDone(User user, int campaignId) {
        for (Done done : user.done) {
            if (done.campaignId == campaignId) {
                return true;
            }
        }
        return false;
    }

    public static long startOfDay() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public void addPackage(String code, String name, String originCoin, String bonusCoin) {
        CoinPackage coinPackage = new CoinPackage();
        coinPackage.packageCode = code;
        coinPackage.itemName = name;
        coinPackage.originCoin = originCoin;
        coinPackage.bonusCoin = bonusCoin;
        coinPackages.add(coinPackage);
    }

    public void addBonus(String subText, String viewText) {
        RewardBonusItem item = new RewardBonusItem();
        item.subText = subText;
        item.viewText = viewText;
        bonusTable.add(item);
    }

    // --- helpers --------------------------------------------------------------------------------

    public User userFor(String email) {
        User user = usersByEmail.get(email);
        if (user == null) {
            user = new User();
            user.userId = String.valueOf(nextUserId++);
            user.token = UUID.randomUUID().toString().replace("-", "");
            user.email = email;
            user.jointAt = System.currentTimeMillis() / 1000;
            user.point = Long.parseLong(STARTING_COINS);
            usersByEmail.put(email, user);
            usersById.put(user.userId, user);
        }
        return user;
    }

    /**
     * The user whose id and token the call carries, or null.
     */
    public User signedIn(Map<String, String> params) {
        User user = usersById.get(params.get("userId"));
        return user != null && user.token.equals(params.get("accessToken")) ? user : null;
    }

    /**
     * A call that needs the login's user id and token: 403 without them.
     */
    public Handler signedIn(UserHandler handler) {
        return params -> {
            User user = signedIn(params);
            return user == null ? error(403, "Your session has expired. Please log in again.") : handler.handle(user, params);
        };
    }

    public static UserInfo info(User user) {
        UserInfo info = new UserInfo();
        info.userId = user.userId;
        info.status = user.blocked ? "1" : "0";
        info.point = String.valueOf(user.point);
        info.jointAt = String.valueOf(user.jointAt);
        info.isUpdated = user.updated ? "1" : "0";
        return info;
    }

    public static BaseResponse error(int code, String message) {
        BaseResponse response = new BaseResponse();
        response.code = code;
        response.message = message;
        return response;
    }

    public void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Handler handler = routes.get(path);
        int status = HttpURLConnection.HTTP_OK;
        String body;
        if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
            status = HttpURLConnection.HTTP_NOT_FOUND;
            body = gson.toJson(error(404, "No such call: " + path));
        } else {
            Map<String, String> params = form(exchange.getRequestBody());
            synchronized (this) {
                body = gson.toJson(handler.handle(params));
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
