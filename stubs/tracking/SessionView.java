// Stand-in for the OMID measurement SDK's tracked ad view (the OMID SDK is not served): the web view its script runs in.
package tracking;

import android.webkit.WebView;

public final class SessionView {
    private final WebView webView;

    public SessionView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
