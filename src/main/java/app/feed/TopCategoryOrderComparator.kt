/*
 * Sorts top categories by orderNum in descending order, because the two arguments are swapped
 * before compareValues.
 */
package app.feed

import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class TopCategoryOrderComparator : Comparator<NewsTopCategory> {
    override fun compare(topCategoryOne: NewsTopCategory, topCategoryTwo: NewsTopCategory) =
        compareValues(topCategoryTwo.orderNum, topCategoryOne.orderNum)
}
