/*
 * Holds a location item binding and the click callback that LocationItemClickListener invokes with
 * FORYOU_LOCATION_CLICK.
 */
package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemForyouLocationBinding
import app.ui.base.ClickEvent

class SimpleClickHolder(
    val binding: ItemForyouLocationBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
