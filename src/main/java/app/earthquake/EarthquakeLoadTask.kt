package app.earthquake

import app.dimen.NetworkUtils
import app.user.NewsApiHolder
import binding.FragmentEarthquakeBinding
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The earthquake tab's load: the first page again ([refresh]) or the page after the fragment's
 * token. The reports are listed by day (Japan time): a title row for each day, then its reports,
 * the day's last one closing the group. A failed load ends the spinner; without network it leaves
 * the tab waiting for the network to come back.
 */
class EarthquakeLoadTask(
    private val fragment: EarthquakeFragment,
    private val refresh: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!refresh && !fragment.hasMore) return
        fragment.isLoading = true
        try {
            val token = if (refresh) "" else fragment.newsFrom
            val page = NewsApiHolder.collectAll {
                fetchJapanEarthquakeList(hashMapOf("token" to token))
            }.response?.data
            if (page == null) {
                fragment.needRefresh = !NetworkUtils.isNetworkAvailable(fragment.requireContext())
                (fragment.binding as FragmentEarthquakeBinding?)?.swipeRefresh?.isRefreshing = false
                fragment.notifyRefreshEnd()
                return
            }
            fragment.newsFrom = page.token
            fragment.hasMore = page.hasNext()
            val shown = if (refresh) emptyList() else fragment.newsList.mapNotNull { detailOf(it) }
            val details = shown + page.list.orEmpty()
            fragment.newsList.clear()
            details.forEachIndexed { index, detail ->
                if (index == 0 || dayOf(details[index - 1]) != dayOf(detail)) {
                    fragment.newsList.add(NewsModel.EarthquakeTitleItem(detail.timeStamp))
                }
                val lastOfDay = index == details.lastIndex || dayOf(details[index + 1]) != dayOf(detail)
                fragment.newsList.add(
                    if (lastOfDay) NewsModel.EarthquakeLastItem(detail) else NewsModel.EarthquakeNorItem(detail)
                )
            }
            fragment.bindFeed(fragment.newsList)
        } finally {
            fragment.isLoading = false
        }
    }

    private fun detailOf(model: NewsModel): EarthquakeDetail? = when (model) {
        is NewsModel.EarthquakeNorItem -> model.earthquakeDetail
        is NewsModel.EarthquakeLastItem -> model.earthquakeDetail
        else -> null
    }

    private fun dayOf(detail: EarthquakeDetail): String =
        SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }
            .format(Date(detail.timeStamp))
}
