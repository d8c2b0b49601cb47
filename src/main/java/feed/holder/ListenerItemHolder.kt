package feed.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSearchHistoryBinding as ListenerItemBinding
import app.maps.SafetyMapCallbacks

/**
 * Keeps the binding and a SafetyMapCallbacks receiver. This class has no bind logic.
 */
class ListenerItemHolder(val binding: ListenerItemBinding, private val onClickListener: SafetyMapCallbacks) : RecyclerView.ViewHolder(binding.root) {
}
