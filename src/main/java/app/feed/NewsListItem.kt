/*
 * Defines the closed set of row kinds for a news list: a wrapper around a single News, and a
 * ShortSubItem marker row.
 */
package app.feed

import com.telrenia.android.localnews.model.News

sealed class NewsListItem {

    data class PureNews(
        val news: News,
    ) : NewsListItem()


    class ShortSubItem : NewsListItem() {
        val name = "sub"


        /**
         * Equality rests only on the constant name, so any two ShortSubItem instances are equal
         * and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShortSubItem) return false

            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "ShortSubItem(name=$name)"
        }


    }

}
