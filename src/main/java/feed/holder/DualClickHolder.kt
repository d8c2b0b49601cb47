/*
 * Holds a top-news item binding with two callbacks of the same shape, one for clicks and one for
 * failed image loads.
 */
package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import databinding.ItemLocalTopNewsBinding
import app.ui.base.ClickEvent

class DualClickHolder(
    val binding: ItemLocalTopNewsBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val items = ArrayList<News>()

}
