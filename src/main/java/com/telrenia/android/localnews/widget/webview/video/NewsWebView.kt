package com.telrenia.android.localnews.widget.webview.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.web.LoadCallback
import app.web.ReadyCallback
import app.web.WebViewCallback

/**
 * The web view that shows an article's page or HTML body: it tells its listeners how far the page
 * loaded, when it started, failed and finished, and when it comes into or leaves the screen. The
 * text size follows the app's font gear.
 */
open class NewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    companion object {
        /** The text zoom of each font gear (0 smallest … 4 largest); gear 2 is the normal size. */
        private val ZOOM = intArrayOf(85, 92, 100, 115, 130)

        @JvmStatic
        fun setFontGear(gear: Int, webView: WebView?) {
            webView ?: return
            webView.settings.textZoom = ZOOM[gear.coerceIn(0, ZOOM.size - 1)]
        }
    }

    private var progressListener: ReadyCallback? = null
    private var loadListener: LoadCallback? = null

    /** Told when the view comes into or leaves the screen. */
    var webViewCallback: WebViewCallback? = null

    /** True once the current page finished loading. */
    var isLoadFinished = false
        private set

    private var hasError = false

    /** The height the page's content takes, in px, as the page last reported it. */
    var webContentHeight = 0

    /** Whether the view shows the whole page (its "see full page" was tapped). */
    var fullHeightMode = false

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressListener?.onProgress(newProgress)
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                isLoadFinished = false
                hasError = false
                loadListener?.loadStart()
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                if (request.isForMainFrame) failed(errorResponse.statusCode, errorResponse.reasonPhrase ?: "")
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) failed(error.errorCode, error.description?.toString() ?: "")
            }

            override fun onPageFinished(view: WebView, url: String?) {
                isLoadFinished = true
                loadListener?.loadFinish(hasError)
                progressListener?.isReady()
                webViewCallback?.onReady()
            }
        }
    }

    private fun failed(code: Int, msg: String) {
        hasError = true
        loadListener?.loadError(code, msg)
        webViewCallback?.onError(code, msg)
    }

    fun setProgressListener(listener: ReadyCallback?) {
        progressListener = listener
    }

    fun setLoadListener(listener: LoadCallback?) {
        loadListener = listener
    }

    /**
     * Asks the page for the number of its text lines; the page hands them with [screenHeight]
     * (in px) to the "Android" bridge's heightDetection.
     */
    fun setJsCallWebViewContentHeight(screenHeight: Int) {
        evaluateJavascript(
            "javascript:(function(){var t=document.body?document.body.innerText:'';" +
                "if(window.Android&&Android.heightDetection)Android.heightDetection(t.split('\\n').length,$screenHeight);})()",
            null
        )
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        webViewCallback?.onVisibilityChanged(isVisible)
    }
}
