package detail

import android.content.Context
import android.view.View
import app.ui.base.ClickEvent
import app.binding.ItemNewsDetailStyleSmallBinding
import feed.holder.NewsItemViewHolder

/** The feed's small-image news row on the detail page's layout. */
class DetailNewsSmallViewHolder(
    context: Context,
    binding: ItemNewsDetailStyleSmallBinding,
    onClickLister: (View, Any, ClickEvent) -> Unit,
    onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : NewsItemViewHolder(context, binding, onClickLister, onFailLoadImage)
