package app.newsdetail

/**
 * The pages the in-app browser (NewsLinkActivity) opens, by its browser mode (the INTENT_KEY_BROWSER_MODE its openers
 * pass: an article's original, a video, a local service, a link inside an article, a safety warning), each with the
 * name analytics logs as its "From".
 */
enum class BrowserModeType(val mode: Int, val source: String) {
    ORIGINAL(1, "ReadOriginal"),
    VIDEO(2, "Video"),
    SERVICE(3, "LocalService"),
    LINK(6, "Link"),
    SAFETY_WARNING(7, "SafetyWarning");

    companion object {
        val ALL_MODES: List<BrowserModeType> = entries
    }
}
