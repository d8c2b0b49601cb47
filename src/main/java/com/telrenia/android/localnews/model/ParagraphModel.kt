package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.weather.data.WeatherInfo

/** A row of the article page: a paragraph of the article, an ad, related news or a recommendation. */
sealed class ParagraphModel {
    /** Whether the native article list draws a divider under this row. */
    open fun checkDrawDivider(): Boolean = false

    /** Whether the web article list draws a divider under this row. */
    open fun checkDrawDividerWeb(): Boolean = false

    /** The first paragraph: the header of the article (status tells what changed last). */
    data class FirstParagraph(val news: News, val content: String, var status: String = "") : ParagraphModel()
    data class HtmlFirstParagraph(val news: News) : ParagraphModel()
    /** The HTML body; onLoaded runs when it has been laid out. */
    class HtmlParagraph(val news: News, val onLoaded: () -> Unit = {}) : ParagraphModel()
    data class NewsParagraph(val paragraph: String) : ParagraphModel()
    data class NewsImageParagraph(val imageUrl: String, val isEditorChoice: Boolean = false) : ParagraphModel()
    /** The last paragraph with the reactions bar and the first comments (total in all). */
    data class NewsLastParagraph(val news: News, val paragraph: String, val isEditorChoice: Boolean = false) : ParagraphModel() {
        var hideLine: Boolean = false
        var total: Int = 0
        var comments: List<Comment> = emptyList()
    }
    data class AdItem(val positionId: String) : ParagraphModel()
    data class AdItemParagraph(val id: String) : ParagraphModel()
    data class AdItemRecommendNews(val positionId: String, val isEditorChoice: Boolean = false) : ParagraphModel()
    data class RecommendCommonNews(val news: News, val isEditorChoice: Boolean = false) : ParagraphModel() {
        override fun checkDrawDivider(): Boolean = true
        override fun checkDrawDividerWeb(): Boolean = true
    }
    data class NorPostItem(val news: News) : ParagraphModel() {
        override fun checkDrawDivider(): Boolean = true
        override fun checkDrawDividerWeb(): Boolean = true
    }
    data class PostDiscussItem(val news: News) : ParagraphModel()
    data class RelatedNewsItem(val list: List<News>, val isAiNews: Boolean = false) : ParagraphModel()
    data class ShortsVideoItem(val list: List<News>?) : ParagraphModel()
    /** The tip offering the news desktop widget, with what the widget would show. */
    data class AddNewsDeskWidgetTipModel(val weatherInfo: WeatherInfo?, val news: List<News>) : ParagraphModel()
    data class ElectionCandidateH2hModel(val title: String, val candidates: List<ElectionCandidate>) : ParagraphModel()
    data class ElectionCandidateH2hMxModel(val title: String, val candidates: List<ElectionCandidate>) : ParagraphModel()
}
