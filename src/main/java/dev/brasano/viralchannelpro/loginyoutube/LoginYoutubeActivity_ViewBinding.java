/*
 * Binds the activity's two WebViews and confirm button by view id and clears those fields again on
 * unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package dev.brasano.viralchannelpro.loginyoutube;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class LoginYoutubeActivity_ViewBinding implements Unbinder {
  public LoginYoutubeActivity target;

  public LoginYoutubeActivity_ViewBinding(LoginYoutubeActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webViewCheck = Utils.findRequiredViewAsType(source, R.id.secondWebView, "field 'webViewCheck'", WebView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LoginYoutubeActivity target = this.target;
    // unbind can run only once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webViewCheck = null;
    target.confirmBtn = null;
  }
}
