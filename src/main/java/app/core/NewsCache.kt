package app.core

import com.telrenia.android.localnews.model.News
import java.util.concurrent.ConcurrentHashMap

/**
 * The news the Local feed last showed for each city (by service city id); the article page
 * recommends from them (feed-context recommendations).
 */
object NewsCache {
    val cityNews: MutableMap<String, List<News>> = ConcurrentHashMap()
}
