/*
 * Tells the headlines list whether to draw a divider at a position by asking that NewsModel's
 * checkDrawDivider, and draws one when the adapter or item is null.
 */
package app.trend

import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment

class HeadlinesDividerCallback(val fragment: HeadlinesFragment) : CityItemDecoration.DividerPredicate { override fun shouldDrawDivider(position: Int): Boolean { val adapter = fragment.adapter
        return (adapter?.let { it.currentList[position] as NewsModel? })?.checkDrawDivider() ?: true
}}
