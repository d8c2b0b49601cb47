/*
 * Holds an item binding together with a click callback that takes the view, an optional payload
 * and a ClickEvent.
 */
package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHolderBinding
import app.ui.base.ClickEvent

class ItemHolder(
    val binding: ItemHolderBinding,
    val onClickLister: (View, Any?, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

}
