/*
 * Row holder that keeps a context, an earthquake title binding, a click callback and an image load
 * failure callback; it binds no data itself.
 */
package feed.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent
import databinding.ItemEarthquakeTitleBinding

class NewsCardHolder3(
    val context: Context,
    val binding: ItemEarthquakeTitleBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
