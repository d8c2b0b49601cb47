/*
 * Pairs a news id with a type. equals and hashCode use only these two values, so the mutable id,
 * declared outside the constructor, never affects equality or set membership.
 */
package com.telrenia.android.localnews.model

data class FavorNews(
    val newsId: Long,
    val type: Int
) {
    var id: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavorNews) return false

        if (newsId != other.newsId) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = newsId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavorNews(newsId=$newsId, type=$type)"
    }
}
