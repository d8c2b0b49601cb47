/*
 * Decides, per list position, whether the city item decoration draws a divider, deferring to the
 * fragment's adapter and defaulting to drawing one.
 */
package app.home.action

import app.decoration.CityItemDecoration

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment

class DividerDrawCallback(val fragment: NorLocalFragment): CityItemDecoration.DividerPredicate {

  // Draws a divider unless the item at this position says otherwise.
  override fun shouldDrawDivider(position: Int): Boolean {
    val adapter = this.fragment.adapter
    if (adapter != null) {
        // The position must be inside currentList; a null adapter or null item falls through to
        // true.
        val news = adapter.currentList.get(position) as NewsModel?
        if (news != null) return news.checkDrawDivider()
    }
    return true
  }
}
