package app.listener

/**
 * The recommended-news popup's load callback (RecommendNewsPop.loadNews answers true when the popup can show, false
 * when the news has no cover). Kind 1 is the home-back popup's (EventCallback 13), which shows the popup right after
 * loading whatever the answer, so nothing waits for it.
 */
class PopupListener(@Suppress("unused") private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {}
}
