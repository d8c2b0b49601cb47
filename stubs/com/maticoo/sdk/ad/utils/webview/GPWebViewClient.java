// Stand-in for the store-page web client of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.ad.utils.webview;

import android.webkit.WebViewClient;

public class GPWebViewClient extends WebViewClient {
    public interface FinishListener {
        void finish(boolean loaded);
    }
}
