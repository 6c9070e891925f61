/*
 * Collects static helpers used across the screens. The only shared state they touch is
 * S2Application's context and coin balance and the ViralPrefs store. checksum reads the app's
 * signing certificate and the user's email from prefs, so a signed-in user must exist before it
 * gives a value tied to that account. setUserPoint writes the balance to both memory and prefs
 * before formatting it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import dev.brasano.viralchannelpro.S2Application;

import dev.brasano.viralchannelpro.base_model.CampaignInfo;
import dev.brasano.viralchannelpro.base_model.CampaignResult;
import dev.brasano.viralchannelpro.helper.NativeCodeHelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's helpers: request checksums, number and date formats, network state, the YouTube
 * patterns and page check, and small view chores.
 */
public final class AppUtils {

    /**
     * Paths, with the scheme and host removed, that name a YouTube video.
     */
    public static final String[] YOUTUBE_URL_PATTERNS = {
            "^watch\\?(.*&)?v=[\\w-]+",
            "^(embed|v|shorts|live)/[\\w-]+",
            "^[\\w-]{11}([?#&].*)?$",
    };

    /**
     * Runs after a dialog closes; DismissCallbackListener adapts it to
     * DialogInterface.OnDismissListener.
     */
    public interface OnDismissCallback {
        void onDismiss();
    }

    /**
     * The checksum a request sends with its millis: MD5 of the native key for millis and the
     * signing certificate, followed by the user's email, as LoginActivity computes the login one.
     * Empty when the certificate or the key is missing.
     */
    public static String checksum(String millis) {
        try {
            Context context = S2Application.appContext;
            // GET_SIGNATURES gives the signing certificates, and only the first one with a
            // nonempty hex form is used, since the loop returns on it.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                String hex = signature.toCharsString();
                if (!TextUtils.isEmpty(hex)) {
                    // The native key takes the millis and 20 characters of the certificate hex,
                    // its first 10 and last 10. A hex form shorter than 10 characters throws here,
                    // which ends in the catch and gives an empty result.
                    String key = new NativeCodeHelper().getCheckSumKey(millis, hex.substring(0, 10) + hex.substring(hex.length() - 10));
                    if (TextUtils.isEmpty(key)) {
                        return "";
                    }
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    // The email is appended after the key, so the same millis and key give a
                    // different checksum for each account.
                    md.update((key + ViralPrefs.getString("pref_user_email")).getBytes());
                    StringBuilder sb = new StringBuilder();
                    for (byte b : md.digest()) {
                        // Adding 0x100 forces three hex digits and substring(1) keeps the last
                        // two. So each byte gives exactly two digits: 0x0a gives "10a", then "0a".
                        // The result is 32 characters.
                        sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // Any failure, from a missing package to a missing MD5 digest, ends in the empty
            // result below rather than an exception.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Groups thousands in the default locale, e.g. 12345 becomes "12,345".
     */
    public static String formatNumber(BigInteger number) {
        // Reads the default locale on every call, so a locale change shows up at once.
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(number);
    }

    /**
     * Keeps the user's new coin balance and gives it formatted for the screen.
     */
    public static String setUserPoint(String point) {
        // The balance is kept as the raw string in memory and prefs; only the returned text is
        // grouped.
        S2Application.userPoint = point;
        ViralPrefs.put("pref_user_point", point);
        // point must be a whole number within long range. "12345" returns "12,345" in an English
        // locale, while "" or "1.5" throws NumberFormatException after the balance has already
        // been stored.
        return formatNumber(BigInteger.valueOf(Long.parseLong(point)));
    }

    public static String formatDate(long millis) {
        // Day, month, then a four-digit year in the device's time zone, with the time of day
        // dropped.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(millis));
    }

    public static boolean isNumeric(String text) {
        // Null and empty are not numeric, and a minus sign or decimal point also fails. So "-5"
        // and "1.0" give false, while "007" gives true.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static int dpToPx(Context context, int dp) {
        // At density 2.0, 8 dp gives 16 px. Rounding keeps fractional densities from truncating:
        // 1.5 × 3 = 4.5 rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static void hideKeyboard(Activity activity) {
        // Only a focused view gives the window token the keyboard is tied to; with no focus,
        // nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Counts a user action (10: next channel, 4: a later subscribe) toward an interstitial ad; the
     * ads stand-in shows none, so nothing is done.
     */
    public static void onUserAction(Context context, int action) {
    }

    /**
     * Reads the subscribe button's state from a watch page: true when it says subscribed, false
     * when not, null when the page has no such state.
     */
    public static Boolean parseSubscribeState(String html) {
        // Matches "subscribed": true or false anywhere in the page, allowing spaces around the
        // colon; the first match wins.
        Matcher matcher = Pattern.compile("\"subscribed\"\\s*:\\s*(true|false)").matcher(html);
        // No match returns null, so callers can tell an unknown state from false.
        return matcher.find() ? Boolean.valueOf(matcher.group(1)) : null;
    }

    /**
     * The server's campaign records as CampaignResult rows.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CampaignInfo> ArrayList<T> toCampaignList(List<CampaignRecord> records) {
        // Null records give an empty list rather than null.
        ArrayList<T> list = new ArrayList<>();
        if (records != null) {
            for (CampaignRecord record : records) {
                // Every element is a CampaignResult whatever T is, so reading elements as a T that
                // CampaignResult is not assignable to fails with ClassCastException at the caller.
                list.add((T) new CampaignResult(record));
            }
        }
        return list;
    }

    /**
     * Logs the embedded browser out of YouTube by dropping its cookies.
     */
    public static void clearYoutubeSession(Activity activity) {
        // Removes all cookies of the app's WebViews, not only YouTube's, so any other signed-in
        // web session ends too.
        CookieManager.getInstance().removeAllCookies(null);
        // Writes the removal to storage at once, so it holds even if the process ends soon after.
        CookieManager.getInstance().flush();
    }
}
