/*
 * Row holder that keeps a label binding and a click callback; it binds no data itself.
 */
package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent
import databinding.ItemForyouLableBinding

class ItemClickHolder(
    val binding: ItemForyouLableBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
