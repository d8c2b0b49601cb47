package app.web

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R

/**
 * The page an HTML news body is shown in (res/raw/news_html_template.html): its {PAGE_TITLE},
 * {PLACEHOLDER} (the image shown while a picture has no address) and {CONTENT} are filled per
 * news. The page's script hands taps on images and links to the "Android" bridge.
 */
object HtmlTemplate {
    /** The page, once [load] read it. */
    var template: String? = null
        private set

    fun load() {
        template = NewsApplication.getContext().resources.openRawResource(R.raw.news_html_template)
            .bufferedReader().use { it.readText() }
    }
}
