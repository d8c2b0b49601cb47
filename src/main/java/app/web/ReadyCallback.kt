package app.web

/** Told how far a news web view has loaded its page, and when the page is ready. */
interface ReadyCallback {
    /** The page loaded [progress] percent. */
    fun onProgress(progress: Int)

    /** The page finished loading. */
    fun isReady()
}
