/*
 * Holds an action row's view and keeps the click callback it was created with, for callers to
 * read.
 */
package app.comment.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemActionBinding
import app.callback.ClickCallback
import app.ui.base.ClickEvent

class CommentActionHolder(binding: ItemActionBinding, clicker: ClickCallback<View, Any, ClickEvent, Unit>) :
    RecyclerView.ViewHolder(binding.root) {
    val onClickListener = clicker

}
