package unnamed;

import android.content.Context;

/**
 * Each get() builds a new wrapped web view with its own clients attached.
 */
public final class WebViewSupplier implements ValueSupplier {
    public final Context context;
    public final WebViewConfig webViewConfig;
    public final String url;
    public final boolean flagD;
    public final boolean flagE;
    public final SignalSource flagF;
    public final FeatureFlags flagG;
    public final VersionInfo flagH;
    public final ExperimentSettings flagI;
    public final AdOverlayController flagJ;
    public final AdManager flagK;
    public final AdEventTracker flagL;
    public final AdConfiguration flagM;
    public final boolean flagN;
    public final AdResponse flagO;
    public final AdResponseDetail flagP;

    @Override
    public final Object get() {
        Context context = this.context;
        WebViewConfig webViewConfig = this.webViewConfig;
        String url = this.url;
        boolean flagD = this.flagD;
        boolean flagE = this.flagE;
        SignalSource flagF = this.flagF;
        FeatureFlags flagG = this.flagG;
        VersionInfo flagH = this.flagH;
        ExperimentSettings flagI = this.flagI;
        AdOverlayController flagJ = this.flagJ;
        AdManager flagK = this.flagK;
        AdEventTracker flagL = this.flagL;
        AdConfiguration flagM = this.flagM;
        boolean flagN = this.flagN;
        AdResponse flagO = this.flagO;
        AdResponseDetail flagP = this.flagP;
        // Arguments must follow create's parameter order. flagD, flagE and flagN are all boolean,
        // so swapping them still compiles.
        WebViewWrapper webView = new WebViewWrapper(WebViewImpl.create(context, webViewConfig, url, flagD, flagE, flagF, flagG, flagH, flagI, flagJ, flagK, flagL, flagM, flagN, flagO, flagP));
        // The client needs the finished wrapper plus flagL and flagE, so it is set after the
        // wrapper exists.
        webView.setWebViewClient(Services.instance.webViewUtils.createWebViewClient(webView, flagL, flagE));
        // The chrome client is bound to the same wrapper as the web view client.
        webView.setWebChromeClient(new WebChromeClientImpl(webView));
        return webView;
    }

    public WebViewSupplier(
            Context context,
            WebViewConfig webViewConfig,
            String url,
            boolean flagD,
            boolean flagE,
            SignalSource flagF,
            FeatureFlags flagG,
            VersionInfo flagH,
            AdOverlayController flagJ,
            AdManager flagK,
            AdEventTracker flagL,
            AdConfiguration flagM,
            boolean flagN,
            AdResponse flagO,
            AdResponseDetail flagP) {
        this.context = context;
        this.webViewConfig = webViewConfig;
        this.url = url;
        this.flagD = flagD;
        this.flagE = flagE;
        this.flagF = flagF;
        this.flagG = flagG;
        this.flagH = flagH;
        // No constructor argument feeds flagI, so create always receives null in that position.
        this.flagI = null;
        this.flagJ = flagJ;
        this.flagK = flagK;
        this.flagL = flagL;
        this.flagM = flagM;
        this.flagN = flagN;
        this.flagO = flagO;
        this.flagP = flagP;
    }

}
