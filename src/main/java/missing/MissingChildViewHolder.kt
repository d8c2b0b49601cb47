package missing

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMissingChildBinding

/** A missing child's row. */
class MissingChildViewHolder(
    val binding: ItemMissingChildBinding
) : RecyclerView.ViewHolder(binding.root)
