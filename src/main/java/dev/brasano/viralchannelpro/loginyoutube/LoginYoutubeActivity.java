/*
 * Lets the user sign in to the YouTube mobile site in one WebView, then checks the login in a
 * second WebView. The check loads an account page, pulls its HTML out through a JavaScript bridge
 * and scrapes a display name and thumbnail URL from it. When both are found, the user is stored on
 * S2Application and the activity finishes with RESULT_OK; otherwise a "not completed" dialog is
 * shown. The handler created in onCreate carries bridge results back to the main thread, so
 * onCreate must run before any check page loads.
 */
package dev.brasano.viralchannelpro.loginyoutube;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;

import java.io.IOException;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;

import unnamed.BaseActivity;
import unnamed.FinishOnDismissListener;
import unnamed.LoginCancelListener;
import unnamed.LoginDialogShowListener;
import unnamed.WebViewHelper;
import unnamed.YoutubeUserEntity;

public class LoginYoutubeActivity extends BaseActivity {
    @BindView(R.id.webView) public WebView webView;
    @BindView(R.id.secondWebView) public WebView webViewCheck;
    @BindView(R.id.confirmBtn) public Button confirmBtn;
    /**
     * Created in onCreate. It posts work to the main thread, both from WebView callbacks and from
     * the JavaScript bridge, whose methods run on a WebView background thread.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both the confirm button and onBackPressed start the login check through loadCheckPage.
        confirmBtn.setOnClickListener(v -> loadCheckPage());

        handler = new Handler();

        WebViewHelper.setup(this, webView);
        webView.setWebViewClient(new LoginPageClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The loading indicator shown next is hidden by LoginPageClient when this page finishes or
        // fails to load.
        webView.loadUrl("https://m.youtube.com/feed/account?persist_app=1&noapp=1&app=mobile");

        showLoading(getString(R.string.loading),false);
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_youtube;
    }

    /**
     * Sets up the second WebView, registers HtmlBridge under the name HTMLOUT and loads the
     * account page. HTMLOUT must match the name used in the script that AccountPageClient injects.
     * The result arrives later in HtmlBridge.processHTML.
     */
    public final void loadCheckPage() {
        showLoading("Checking...",false);
        WebViewHelper.setup(this, webViewCheck);
        webViewCheck.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
        webViewCheck.setWebViewClient(new AccountPageClient());
        webViewCheck.setWebChromeClient(new WebChromeClient());
        webViewCheck.loadUrl(getString(R.string.app_youtube_feed_account));
    }

    /**
     * Back does not leave the screen directly; it runs the login check, which finishes the
     * activity itself when a user is found.
     */
    @Override
    public void onBackPressed() {
        loadCheckPage();
    }

    /**
     * Keeps every navigation of the login page inside this WebView and clears the loading
     * indicator once a page finishes or fails.
     */
    public class LoginPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps redirects in this WebView instead of
            // passing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hideLoading();
            // Shows the WebView's error description text to the user.
            reportLoginError(description);
        }
    }

    /**
     * After each finished page, including intermediate redirects, injects a script that sends the
     * page markup to HtmlBridge, so one page can trigger several checks.
     */
    public class AccountPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Posting through the handler runs the injection after this callback has returned.
            handler.post(new Runnable() {
                public void run() {
                    // innerHTML leaves out the html element's own tag, so the script wraps it in
                    // html tags before passing the string to HTMLOUT.processHTML.
                    view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                }
            });

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hideLoading();
            reportCheckError(description);
        }
    }

    /**
     * Receives page HTML from JavaScript. Parsing runs on the calling bridge thread, and only the
     * UI reaction is posted to the handler.
     */
    public class HtmlBridge {
        @JavascriptInterface
        public void processHTML(final String data) {
            final YoutubeUserEntity user = getAccountInfo(data);
            handler.post(() -> {
                hideLoading();
                // getAccountInfo returns non-null only when both name and photo are non-empty, so
                // a null user means the login was not detected.
                if (user == null || TextUtils.isEmpty(user.name)) {
                    showNotCompletedDialog();
                } else {
                    // The caller gets an empty RESULT_OK intent; the user itself is read from
                    // S2Application.
                    S2Application.setYoutubeUser(user);
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            });
        }

        private YoutubeUserEntity getAccountInfo(String html) {
            String unicode = html.replaceAll("\\\\x", "\\\\u00");
                CharSequenceTranslator unescaper = StringEscapeUtils.UNESCAPE_JAVA;
                String unescape;
                if (unicode == null) {
                    unescape = null;
                } else {
                    try {
                        // Twice the input length is only the starting buffer capacity.
                        StringWriter writer = new StringWriter(unicode.length() * 2);
                        int length = unicode.length();
                        int index = 0;
                        // At each index, the translator either writes a replacement and reports
                        // how many code points it consumed, or reports 0.
                        while (index < length) {
                            // number of code points the translator consumed at this index
                            int consumed = unescaper.translate(unicode, index, writer);
                            // Nothing matched, so the char is copied unchanged. A following low
                            // surrogate is copied as well, so a surrogate pair is never split.
                            if (consumed == 0) {
                                char current = unicode.charAt(index);
                                writer.write(current);
                                index++;
                                if (Character.isHighSurrogate(current) && index < length) {
                                    char low = unicode.charAt(index);
                                    if (Character.isLowSurrogate(low)) {
                                        writer.write(low);
                                        index++;
                                    }
                                }
                                continue;
                            }
                            for (int point = 0; point < consumed; point++) {
                                index += Character.charCount(Character.codePointAt(unicode, index));
                            }
                        }
                        unescape = writer.toString();
                    } catch (IOException e) {
                        // StringWriter itself does not throw IOException; this branch only
                        // satisfies translate's checked signature.
                        throw new RuntimeException(e);
                    }
                }
                // The non-greedy group stops at the first following profileColumnStatsRenderer
                // object. group(0) is the whole match, markers included.
                Pattern patternProfile = Pattern
                        .compile("profileColumnUserInfoRenderer\":(.*?),\\{\"profileColumnStatsRenderer");
                Matcher matcherProfile = patternProfile.matcher(unescape);

                // When the marker is missing, profile stays empty, both later searches fail and
                // the method returns null.
                String profile = "";
                if (matcherProfile.find()) {
                    profile = matcherProfile.group(0).replace("profileColumnUserInfoRenderer\":", "")
                            .replace(",\\{\"profileColumnStatsRenderer", "");
                }

                // Example: simpleText":"Ann"},"thumbnail inside the profile fragment gives the
                // name Ann.
                Matcher matcherName = Pattern.compile("simpleText\":\"(.*?)\"\\},\"thumbnail").matcher(profile);
                String name = "";
                if (matcherName.find()) {
                    name = matcherName.group(0)
                            .replace("simpleText\":\"", "").replace("\"},\"thumbnail", "");
                }

                // Example: url":"abc","width": gives the photo abc. Only the first url in the
                // fragment is used.
                Matcher matcherPhoto = Pattern.compile("url\":\"(.*?)\",\"width\":").matcher(profile);
                String photo = "";
                if (matcherPhoto.find())
                    photo = matcherPhoto
                            .group(0)
                            .replace("url\":\"", "").replace("\",\"width\":", "");

                YoutubeUserEntity user = null;
                if (!photo.isEmpty() && !name.isEmpty()) {
                    user = new YoutubeUserEntity();
                    user.name = name;
                    user.thumbUrl = photo;
                }
                return user;
        }
    }

    /**
     * Reached through the handler, so it runs on the main thread. Both listeners receive this
     * activity, and the button labels are the string resources in upper case.
     */
    public void showNotCompletedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_action_not_completed);
        builder.setMessage(R.string.message_login_youtube_not_completed);
        builder.setPositiveButton(getString(R.string.str_ok).toUpperCase(), new FinishOnDismissListener(this));
        builder.setNegativeButton(getString(R.string.str_cancel).toUpperCase(), new LoginCancelListener(this));
        final AlertDialog alertDialog = builder.create();
        // The show listener also receives the dialog it is attached to.
        alertDialog.setOnShowListener(new LoginDialogShowListener(this, alertDialog));
        alertDialog.show();
    }

    /**
     * Failures of the login page are shown through showError.
     */
    public void reportLoginError(String error) {
        showError(error);
    }

    /**
     * Failures of the account check page are shown through showError.
     */
    public void reportCheckError(String error) {
        showError(error);
    }
}
