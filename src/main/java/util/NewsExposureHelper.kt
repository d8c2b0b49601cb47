package util

import com.telrenia.analysis.AnalysisTracker

/**
 * Records that a news row was shown (in the article page's recommendations): once per news item and
 * city in a run of the app, however often the list's scroll passes over it.
 */
object NewsExposureHelper {

    /** The analysis event of one shown row. */
    data class Exposure(val newsId: Long, val cityId: String)

    private val recorded = HashSet<Exposure>()

    @JvmStatic
    fun recordExposure(newsId: Long, cityId: String) {
        val exposure = Exposure(newsId, cityId)
        if (synchronized(recorded) { recorded.add(exposure) }) AnalysisTracker.logEvent(exposure)
    }
}
