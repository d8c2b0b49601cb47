/*
 * Feed adapters choose a row's layout by its NewsModel subclass, and because the class is sealed,
 * a when over it must cover every row kind listed here. Rows that wrap a single News override
 * checkDrawDivider to true: the common, small, post, discussion, search, card and my-content rows.
 * Every list, module, ad, hint, election and earthquake row keeps the false default. The data-less
 * rows are objects, so one shared instance stands for each of them.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.rsp.ChildInfoDetail
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.network.rsp.EarthquakeInfo
import com.telrenia.android.localnews.network.rsp.PersonInfoDetail
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.weather.data.WeatherInfo
import app.feed.Tag

/** One row of a news feed (For You, Local, follow, election, earthquake, …) and what it shows. */
sealed class NewsModel {
    /** Whether the feed draws a divider under this row: under news rows, not under full-width modules. */
    open fun checkDrawDivider(): Boolean = false

    /**
     * As a data class, equality, hashCode and copy use only news and isEditorChoice. select is
     * declared in the body, so two items that differ only in selection compare equal, and copy
     * gives a new item whose select is false.
     */
    data class CommonNewsItem(val news: News, var isEditorChoice: Boolean = false) : NewsModel() {
        /** Chosen in the reading history's edit mode. */
        var select: Boolean = false

        override fun checkDrawDivider(): Boolean = true
    }
    data class CommonSmallItem(val news: News) : NewsModel() {
        override fun checkDrawDivider(): Boolean = true
    }
    data class NorPostItem(val news: News) : NewsModel() {
        override fun checkDrawDivider(): Boolean = true
    }
    data class ElectionDiscussItem(val news: News) : NewsModel() {
        override fun checkDrawDivider(): Boolean = true
    }
    data class SearchNewsItem(val news: News) : NewsModel() {
        override fun checkDrawDivider(): Boolean = true
    }
    data class CardNewsItem(val news: News) : NewsModel() {
        override fun checkDrawDivider(): Boolean = true
    }
    data class MyContentItem(val news: News) : NewsModel() {
        override fun checkDrawDivider(): Boolean = true
    }
    /**
     * Holds several videos in one row and keeps the false divider default, unlike the single-News
     * rows above.
     */
    data class ShortsVideoItem(val list: List<News>) : NewsModel()
    data class LocalTopHeaderItem(val list: List<News>?) : NewsModel()
    data class LocalHeaderItem(val list: List<LocalServiceModel>?) : NewsModel()
    data class LableItem(val list: List<Tag>) : NewsModel()
    /**
     * weatherInfo and list may each be null; the row itself checks neither.
     */
    data class WeatherHeaderItem(val weatherInfo: WeatherInfo?, val list: List<WeatherInfo>?) : NewsModel()
    data class HotSearchTermItem(val list: List<DailyTrendingNewsInfo>) : NewsModel()
    data class RecommendSubjectItem(val list: List<SubjectResp>) : NewsModel()
    /**
     * num defaults to the size of medias, so three medias give 3. A caller may still pass a
     * different count, and then num and medias.size disagree.
     */
    data class FollowMediaItem(val medias: List<NewsMediaV2>, val num: Int = medias.size) : NewsModel()
    data class AdItem(val positionId: String) : NewsModel()
    data class AdCardItem(val positionId: String) : NewsModel()
    data class BottomItem(val desc: String) : NewsModel()
    data class HintHeadItem(val desc: String) : NewsModel()
    data class HintNoticeItem(val desc: String) : NewsModel()
    data class ExpandItem(val desc: String) : NewsModel()
    data class LocalHintMoreCityItem(val data: String) : NewsModel()
    data class ElectionScheduleBottomItem(val desc: String) : NewsModel()
    /**
     * Both rows are singletons, so every use refers to the same instance and equality is identity.
     */
    object BottomMoreItem : NewsModel()
    object ForyouLocationItem : NewsModel()
    /** The election page's banner row in For You / Local; [from] is where the election page is opened from. */
    data class ForyouElectionBannerItem(val from: com.telrenia.android.localnews.ui.election.ElectionActivity.ElectionSource.ElectionEntry) : NewsModel()
    data class ElectionScheduleItem(val scheduleInfo: ElectionSchedule, val from: Int, val isFromDetail: Boolean) : NewsModel()
    data class ForyouElectionScheduleItem(val scheduleInfos: List<ElectionSchedule>, val page: Int) : NewsModel()
    data class ElectionCandidateSummary(val candidates: List<ElectionCandidate>) : NewsModel()
    data class ElectionCandidateH2hModel(val title: String, val candidates: ArrayList<ElectionCandidate>) : NewsModel()
    data class ElectionCandidateH2hMxModel(val title: String, val candidates: ArrayList<ElectionCandidate>) : NewsModel()
    data class ElectionSingleCandidateItem(val detail: ElectionCandidateDetail, val candidate: ElectionCandidate) : NewsModel()
    data class ElectionVoteResultModel(val info: ElectionVoteResult) : NewsModel()
    /**
     * isMissPerson is true unless the caller passes false.
     */
    data class PersonDetail(val personInfoDetail: PersonInfoDetail, val isMissPerson: Boolean = true) : NewsModel()
    data class ChildDetail(val childInfoDetail: ChildInfoDetail) : NewsModel()
    data class EarthquakeItem(val list: List<EarthquakeDetail>) : NewsModel()
    data class EarthquakeTitleItem(val timeStamp: Long) : NewsModel()
    data class EarthquakeNorItem(val earthquakeDetail: EarthquakeDetail) : NewsModel()
    data class EarthquakeLastItem(val earthquakeDetail: EarthquakeDetail) : NewsModel()
    /**
     * Unlike the rows above it, this row's earthquakeDetail field holds an EarthquakeInfo, not an
     * EarthquakeDetail.
     */
    data class EarthquakeDetailItem(val earthquakeDetail: EarthquakeInfo) : NewsModel()
}
