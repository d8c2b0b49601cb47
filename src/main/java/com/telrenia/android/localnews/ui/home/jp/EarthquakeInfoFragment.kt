/*
 * Shows one earthquake's detail card followed by news about that earthquake, paged with a token.
 * refresh, loadMore and reload all go through fetchNews, which launches fetchPage on the lifecycle
 * scope. fetchPage requests the detail when needed and a page of news from NewsApiHolder. loadNews
 * then filters each article, upserts it and re-reads it through the preference DAO, and appends it
 * to newsList. Finally it posts a feed to newsLiveData with the detail card at index 0 and ads
 * inserted. The observer set in initObserver receives that list, and handleClick opens another
 * info screen for a tapped detail.
 */
package com.telrenia.android.localnews.ui.home.jp

import ads.AdManager
import ads.FeedType
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.network.rsp.EarthquakeInfo
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.ViewUtils
import app.repository.NewsRepository
import app.user.NewsApiHolder
import app.trend.ActionInvoker
import kotlinx.coroutines.launch
import app.dimen.NetworkUtils
import app.home.FragmentEventHandler

class EarthquakeInfoFragment : NewsListFragment() {
    var earthquakeInfo: EarthquakeInfo? = null
    /**
     * Empty until a response carries a non-empty token. It is sent as "token" with every news
     * request and kept when a page returns an empty token.
     */
    var nextToken = ""
    /**
     * Accumulates across every loaded page. Duplicates are removed only when the feed is built.
     */
    val newsList = ArrayList<NewsModel>()
    val newsLiveData = MutableLiveData<List<NewsModel>>()
    private val lazyHelper by lazy(ActionInvoker(this, 9))
    private val newsDb: NewsDb by lazy { NewsRepository.database }

    /**
     * refresh and loadMore both pass true, so they reuse a cached detail and ask for the page
     * after nextToken. Only reload passes false, which fetches the detail again.
     */
    override fun refresh() {
        fetchNews(true)
    }

    override fun loadMore() {
        fetchNews(true)
    }

    override fun reload() {
        fetchNews(false)
    }

    override fun handleClick(view: View, any: Any, clickEnum: ClickEvent): Boolean {
        // Fast clicks and other click types return false and leave the event unhandled. For this
        // type, the item is cast to EarthquakeDetail, so any other object throws
        // ClassCastException.
        if (!ViewUtils.isFastClick() && clickEnum == ClickEvent.CLICK_EARTHQUAKE_INFO) {
            Analytics.logEvent("JP_Earthquake_NewData_Click")
            val earthquakeDetail = any as EarthquakeDetail
            EarthquakeInfoActivity.start(requireActivity(), earthquakeDetail.id)
            return true
        }

        return false
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("JP_Earthquake_Detail_Show")
    }

    override fun initObserver() {
        newsLiveData.observe(
            this,
            Observer(FragmentEventHandler(this, 8)::invoke)
        )
    }

    fun updateEmptyState() {
        // A null adapter gives null == 0, which is false, so the content view is shown. With zero
        // items, being offline shows the network error and being online shows the empty view.
        if (adapter?.itemCount == 0) {
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showNetworkError()
            } else {
                showEmptyView()
            }
        } else {
            showContentView()
        }
    }

    fun fetchNews(loadMore: Boolean) {
        lifecycleScope.launch {
            fetchPage(this@EarthquakeInfoFragment, loadMore)
        }
    }
    companion object {
        @JvmStatic
        suspend fun loadNews(n: EarthquakeInfoFragment, data: PageResponse<News>?) {
            // A null page skips straight to rebuilding the feed from newsList, so the detail card
            // is still posted.
            if (data != null) {
                if (!TextUtils.isEmpty(data.token)) {
                    n.nextToken = data.token
                }
                val list = data.list
                if (!list.isNullOrEmpty()) {
                    // Blocked items are dropped first, then items with the same newsId within this
                    // page collapse to the first one.
                    val newsItems = list
                        .filter { !BlockUserHelper.isNewsBlocked(it) }
                        .distinctBy { it.newsId }
                    for (item in newsItems) {
                        // The id is reset and the type is set before the upsert. Only items found
                        // again by newsId after the upsert are added to newsList.
                        item.resetNewsId()
                        item.type = "TYPE_EARTHQUAKE"
                        n.newsDb.getPreferenceDao().upsertNews(item)
                        // Re-read the stored row so the item carries its saved id.
                        val saved = n.newsDb.getPreferenceDao().getNewsById(item.newsId) as News?
                        if (saved != null) {
                            saved.realPostContent
                            saved.type = "TYPE_EARTHQUAKE"
                            n.newsList.add(NewsModel.CommonNewsItem(saved))
                        }
                    }
                }
            }

            // Keeps the first item for each newsId across all pages, so an article returned on two
            // pages appears once. The cast holds because loadNews only adds CommonNewsItem.
            val feed = n.newsList
                .distinctBy { (it as NewsModel.CommonNewsItem).news.newsId }
                .toMutableList()
            // With no detail loaded, for example after a failed detail request, the feed holds
            // only news.
            n.earthquakeInfo?.let { detail ->
                feed.add(0, NewsModel.EarthquakeDetailItem(detail))
            }
            // postValue can be called off the main thread. Values posted in quick succession can
            // reach the observer as only the latest one.
            n.newsLiveData.postValue(AdManager.insertAds(ArrayList(), feed, 0, FeedType.EARTHQUAKE_DETAIL_LIST_FEED))
        }
    }
}

/**
 * Loads the earthquake's detail (once; again on a retry, [loadMore] false) and the next page of
 * the news about it, then rebuilds the feed.
 */
suspend fun fetchPage(fragment: EarthquakeInfoFragment, loadMore: Boolean) {
    // Missing arguments or a missing key give an empty id, which is still sent.
    val id = fragment.arguments?.getString("KEY_EX_EARTHQUAKE_DETAIL_ID").orEmpty()
    // The detail is fetched on reload or when none is cached. A null response keeps the earlier
    // earthquakeInfo.
    if (!loadMore || fragment.earthquakeInfo == null) {
        NewsApiHolder.collectAll { fetchEarthquakeDetail(hashMapOf("id" to id)) }.response?.data?.let { fragment.earthquakeInfo = it }
    }
    // A news page is always requested with the current nextToken, and null data still goes to
    // loadNews.
    val page = NewsApiHolder.collectAll { fetchJapanEarthquakeNews(hashMapOf("id" to id, "token" to fragment.nextToken)) }.response?.data
    EarthquakeInfoFragment.loadNews(fragment, page)
}
