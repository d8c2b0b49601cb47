package detail

import android.content.Context
import android.view.View
import app.ui.base.ClickEvent
import app.binding.ItemNewsDetailStyleBinding
import feed.holder.NewsCardHolder2

/** The feed's default news row on the detail page's layout (the related news under an article). */
class DetailNewsViewHolder(
    context: Context,
    binding: ItemNewsDetailStyleBinding,
    onClickLister: (View, Any, ClickEvent) -> Unit,
    onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : NewsCardHolder2(context, binding, onClickLister, onFailLoadImage)
