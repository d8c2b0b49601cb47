/*
 * RecyclerView row holder whose item view is the binding's root, keeping the row's click callback
 * beside the binding.
 */
package app.dispatch4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemClickableBinding
import app.callback.ClickCallback
import app.ui.base.ClickEvent

class ClickableViewHolder(
    val binding: ItemClickableBinding,
    val onClickListener: ClickCallback<View, Any, ClickEvent, Unit>
) : RecyclerView.ViewHolder(binding.root)
