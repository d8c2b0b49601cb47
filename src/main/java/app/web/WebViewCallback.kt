package app.web

/** Told when an article's web view is ready, comes into or leaves the screen, or fails. */
interface WebViewCallback {
    fun onReady()

    fun onVisibilityChanged(isVisible: Boolean)

    fun onError(code: Int, msg: String)
}
