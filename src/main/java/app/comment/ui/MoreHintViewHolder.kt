package app.comment.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCommentMoreHintBinding
import app.callback.ClickCallback
import app.ui.base.ClickEvent

/** The "more replies" row under a comment; its tap goes to the list's callback. */
class MoreHintViewHolder(val binding: ItemCommentMoreHintBinding, clicker: ClickCallback<View, Any, ClickEvent, Unit>) :
    RecyclerView.ViewHolder(binding.root) {
    val onClickListener = clicker
}
