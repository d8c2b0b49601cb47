package detail

import android.content.Context
import android.view.View
import app.ui.base.ClickEvent
import databinding.ItemNewsDetailStyleCompactBinding
import feed.holder.NewsItemHolder

/** The feed's text-only news row on the detail page's layout. */
class DetailNewsCompactViewHolder(
    context: Context,
    binding: ItemNewsDetailStyleCompactBinding,
    onClickLister: (View, Any?, ClickEvent) -> Unit
) : NewsItemHolder(context, binding, onClickLister)
