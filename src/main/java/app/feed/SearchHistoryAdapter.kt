/*
 * Lists search history strings from keys, with each row showing one key and reporting a tap on it
 * to onClickListener along with the tapped view.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSearchHistoryBinding
import app.dimen.click
import app.maps.SafetyMapCallbacks
import feed.holder.ListenerItemHolder

class SearchHistoryAdapter(val onClickListener: SafetyMapCallbacks) :
    RecyclerView.Adapter<ListenerItemHolder>() {

    /**
     * The list is filled from outside, and the adapter issues no notify call, so changes show only
     * after the caller notifies it.
     */
    val keys = ArrayList<String>()

    override fun onBindViewHolder(holder: ListenerItemHolder, position: Int) {
        val key = keys[position]
        holder.binding.tvKey.text = key
        // The key is captured at each bind, so a recycled row reports the key it was last bound
        // to.
        holder.binding.tvKey.click {
            onClickListener(it, key)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListenerItemHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListenerItemHolder(binding, onClickListener)
    }

    override fun getItemCount(): Int {
        return keys.size
    }

}
