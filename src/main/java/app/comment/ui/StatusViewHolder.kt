/*
 * Holds an expandable-text row's binding and the feed click action it was created with.
 */
package app.comment.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ExpandableTextBinding
import app.trend.FeedItemClickAction

class StatusViewHolder(val binding: ExpandableTextBinding, onClickLister: FeedItemClickAction) :
    RecyclerView.ViewHolder(binding.root) {
    val listener = onClickLister

}
