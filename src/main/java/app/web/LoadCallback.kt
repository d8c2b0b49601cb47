package app.web

/** Told when a news web view starts a page, fails (with the HTTP status) and finishes it. */
interface LoadCallback {
    fun loadStart()

    fun loadError(code: Int, msg: String)

    /** The page finished; [hasError] when it failed on the way. */
    fun loadFinish(hasError: Boolean)
}
