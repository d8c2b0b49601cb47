/*
 * Holds an item binding and a callback that receives the clicked view, its item and a ClickEvent.
 */
package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLocalServiceBinding
import app.ui.base.ClickEvent

class ClickEventHolder(
    val binding: ItemLocalServiceBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

}
