/*
 * Row holder that exposes its search-history binding and a callback object publicly, and binds
 * nothing itself.
 */
package feed.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSearchHistoryBinding
import app.maps.SafetyMapCallbacks

class ListenerItemHolder(val binding: ItemSearchHistoryBinding, val onClickListener: SafetyMapCallbacks) : RecyclerView.ViewHolder(binding.root) {
}
