/*
 * Only changes settings and the cookie policy; it loads no page.
 */
package unnamed;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets a WebView up for the YouTube mobile site: scripts, storage and the login cookies.
 */
public final class WebViewHelper {
    public static void setup(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // CookieManager is shared by the whole process, so this turns cookies on for every
        // WebView.
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are allowed per WebView, so only this view gets them.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
}
