package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.BaseResponse;
import unnamed.CertificateResponse;
import unnamed.LoginResponse;
import unnamed.RewardInfo;
import unnamed.UserInfo;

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
    }

    public interface Handler {
        BaseResponse handle(Map<String, String> params);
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
     * A ranking reward that the user's next login reports.
     */
    public synchronized void giveReward(String email, String rankNumber, String coin) {
        RewardInfo reward = new RewardInfo();
        reward.status = 1;
        reward.rankNumber = rankNumber;
        reward.coin = coin;
        userFor(email).pendingReward = reward;
    }

    public synchronized User user(String email) {
        return usersByEmail.get(email);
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
        if (params.get("thumb") != null) {
            user.thumbUrl = params.get("thumb");
        }
        user.blocked |= blockedEmails.contains(email);

        LoginResponse response = gson.fromJson(gson.toJson(config), LoginResponse.class);
        response.user = info(user);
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
        int status = 200;
        String body;
        if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
            status = 404;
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
