package app.video

import com.telrenia.android.localnews.NewsApplication

object VideoTemplateLoader {
    var templateHtml = ""
    val timestamps = ArrayList<Long>()

    /** The news whose web-player error was reported, so that each is reported once while the app lives. */
    val reportedIds = ArrayList<Long>()

    /** The news whose video page is still loading (a finished load takes its id out). */
    val loadingIds = HashSet<Long>()

    /**
     * Reads the asset only while templateHtml is empty. A failure is printed and leaves it empty,
     * so a later call tries again.
     */
    fun loadTemplate() {
        try {
            if (templateHtml.isNotEmpty()) return
            NewsApplication.getContext()
                .assets?.let { assets ->
                    assets.open("video_template.html").let { inputStream ->
                        templateHtml = inputStream.bufferedReader().use { it.readText() }
                    }
                }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.message
        }
    }
}
