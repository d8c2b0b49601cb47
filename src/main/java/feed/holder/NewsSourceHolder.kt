/*
 * Holds a short-video item binding with its click and image-failure callbacks and a from value. It
 * binds nothing itself, and its news slot is mutable and starts as null.
 */
package feed.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShortsVideoItemBinding
import com.telrenia.android.localnews.model.News
import app.callback.ClickCallback
import app.ui.base.ClickEvent

class NewsSourceHolder(
    val context: Context,
    val binding :ItemShortsVideoItemBinding,
    val onFailLoadImage: ClickCallback<View, Any, ClickEvent, Unit>,
    val onClickLister: ClickCallback<View, Any, ClickEvent, Unit>,
    val from:String
) : RecyclerView.ViewHolder(binding.root) {

    var news: News? = null
}
