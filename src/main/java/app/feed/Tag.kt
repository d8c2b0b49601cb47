/*
 * A closed set of tag kinds, each a data class wrapping what it labels (plain text, a category
 * with id and follow value, text with a news item, an area keyword, a subject), so a when over Tag
 * can be exhaustive.
 */
package app.feed

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.SubjectResp

sealed class Tag {
    data class NormalTag(
        val tag: String
    ) : Tag()

    data class CategoryTag(
        val tag: String,
        val categoryId: Int,
        val follow: Int
    ) : Tag()

    data class MediaTag(
        val tag: String,
        val news: News,
    ) : Tag()

    data class AreaTag(
        val keyWord: AreaKeyWord
    ) : Tag()

    data class SubjectTag(
        val subject: SubjectResp
    ) : Tag()
}
