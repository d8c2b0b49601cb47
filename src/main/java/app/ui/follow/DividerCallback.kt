/*
 * Tells the city divider decoration whether to draw a divider at a row, deferring to the row's
 * model and drawing one when there is no adapter or no item.
 */
package app.ui.follow

import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.home.find.FollowFragment

/**
 * 决定是否绘制divider
 */
class DividerCallback(private val fragment: FollowFragment) : CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(position: Int): Boolean {
        val adapter = fragment.adapter ?: return true
        val model = adapter.currentList[position] ?: return true
        return model.checkDrawDivider()
    }
}
