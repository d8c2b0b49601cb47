/*
 * Web view callback: each visibility change clears the holder's queued main-thread tasks and
 * retries page initialisation.
 */
package app.detail.holder

import app.web.WebViewCallback

class HtmlHolderCallback(val holder: NewsHtmlHolder) : WebViewCallback {
    override fun onReady() {}
    override fun onVisibilityChanged(isVisible: Boolean) {
        holder.mainHandler.removeCallbacksAndMessages(null)
        holder.retryLoadWeb()
    }
    override fun onError(code: Int, msg: String) {}
}
