package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.BoundItemBinding

/**
 * Holds only the binding; its root becomes the item view.
 */
class BoundViewHolder(val binding: BoundItemBinding) : RecyclerView.ViewHolder(binding.root)
