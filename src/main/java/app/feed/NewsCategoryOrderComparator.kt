/*
 * Sorts news categories by orderNum, highest first, because compareValues gets its arguments
 * swapped.
 */
package app.feed

import com.telrenia.android.localnews.network.rsp.NewsCategory

class NewsCategoryOrderComparator : Comparator<NewsCategory> {
    override fun compare(categoryOne: NewsCategory, categoryTwo: NewsCategory) =
        compareValues(categoryTwo.orderNum, categoryOne.orderNum)
}
