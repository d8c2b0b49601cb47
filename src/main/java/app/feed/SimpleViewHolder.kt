package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLatestRecordBinding as SimpleItemBinding
/**
 * Holds only the binding, and the item view is the binding's root.
 */
class SimpleViewHolder(val binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.rootView)
