package app.newsdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * Opens the article detail screen (NewsDetailActivity) and keeps the stack of the detail pages
 * that are open, so that the home button can close them all at once.
 */
object NewsNavigator {

    /** The detail screen, named so the many screens that open it need not be built with it. */
    const val DETAIL_SCREEN = "com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity"

    /** The open detail pages, oldest first. A page adds itself when it starts and leaves in onDestroy. */
    val activities = LinkedList<WeakReference<Activity>>()

    /** The first news id opened under each auto id; cleared when the last detail page closes. */
    val newsIds = HashMap<Long, Long>()

    /** The screen a task sent the user from, to return to once the task's reading is done. */
    var activityRef: WeakReference<Activity>? = null

    /** What the detail screen is opened with; each field is one extra that the screen reads. */
    class Builder {
        /** The news row's auto id; 0 loads the news by [newsId] and [objType] instead. */
        var id = 0L
        var newsId = 0L
        var objType = 0
        /** The opening source as a code (100016 for a deep link, 5 for search, ...). */
        var type = 0
        /** The page name the read events report as their source. */
        var from = ""
        /** The feed the news came from ("foryou", "historyToday", ...). */
        var tag = ""
        var keyword = ""
        var categoryId = -1
        /** The action a push asks for once the news is shown (-1 for none). */
        var action = -1
        /** Which recommendation module the news came from (0 for none). */
        var actionSource = 0

        fun toIntent(context: Context): Intent = Intent().setClassName(context, DETAIL_SCREEN).apply {
            putExtra("intent_key_news_auto_id", id)
            putExtra("intent_key_news_id", newsId)
            putExtra("intent_key_news_objtype", objType)
            putExtra("INTENT_KEY_FROM", type)
            putExtra("INTENT_KEY_UP_EVENT_FROM", from)
            putExtra("INTENT_KEY_FORCE_TYPE", tag)
            putExtra("INTENT_KEY_SEARCH_KEY", keyword)
            putExtra("INTENT_KEY_PREFERENCE_ID", categoryId)
            putExtra("INTENT_KEY__PUSH_ACTION", action)
            putExtra("INTENT_KEY_RECOMMEND_SOURCE", actionSource)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /** Starts the detail screen that [builder] describes. */
    @JvmStatic
    fun start(context: Context, builder: Builder) {
        context.startActivity(builder.toIntent(context))
    }

    /**
     * Opens [news]'s detail page: [from] names the page it was tapped on, [tag] the feed it came
     * from, [type] the opening source's code, [keyword] the search that found it.
     */
    @JvmStatic
    @JvmOverloads
    fun openNewsDetail(
        activity: Activity,
        news: News,
        from: String = "",
        tag: String? = null,
        type: Int = 0,
        categoryId: Int = -1,
        keyword: String? = null,
    ) {
        start(activity, Builder().also {
            it.id = news.id
            it.newsId = news.newsId
            it.objType = news.objType
            it.from = from
            it.tag = tag ?: ""
            it.type = type
            it.categoryId = categoryId
            it.keyword = keyword ?: ""
        })
    }

    /** Opens the news [newsId] (auto id [id], of [objType]) from the page [from] (a user's content list). */
    @JvmStatic
    fun openNewsById(activity: Activity, objType: Int, id: Long, newsId: Long, from: String) {
        start(activity, Builder().also {
            it.id = id
            it.newsId = newsId
            it.objType = objType
            it.from = from
        })
    }

    /**
     * Reports how long [news] was read on the page [activity] before the user swiped it away: the
     * time since [enterTime], with the page the news was opened from ([fromType]) and, from a
     * search, [searchKey].
     */
    @JvmStatic
    fun reportReadDuration(
        activity: Activity,
        news: News,
        fromType: Int,
        searchKey: String,
        autoId: Long,
        enterTime: Long,
        newsId: Long,
        categoryId: Int,
    ) {
        val page = if (searchKey.isNotEmpty()) "search" else "Detail"
        NewsEvent.onNewsReadEvent(page, "swipe", news, System.currentTimeMillis() - enterTime, 0, 0)
    }

    /** Finishes every open detail page. */
    @JvmStatic
    fun finishAll() {
        for (ref in ArrayList(activities)) {
            ref.get()?.finish()
        }
    }

    fun clearActivityRef() {
        activityRef = null
    }

    /** Opens the detail screen for a result, for the feeds that refresh when the user comes back. */
    class Contract : ActivityResultContract<Builder, ActivityResult>() {
        override fun createIntent(context: Context, input: Builder): Intent = input.toIntent(context)

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
    }
}
