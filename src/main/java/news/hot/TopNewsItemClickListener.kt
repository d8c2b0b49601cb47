package news.hot

import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

/** The hot news list's dividers: one under each news row, none under the ad and bottom rows. */
class TopNewsItemClickListener(private val activity: HotNewsActivity) : CityItemDecoration.Listener {
    override fun hasDecoration(itemPos: Int, viewType: Int): Boolean {
        val item = activity.adapter?.currentList?.getOrNull(itemPos)
        return item is TopNewsModel.TopNews || item is TopNewsModel.HottestNews || item is TopNewsModel.SearchTopNews
    }
}
