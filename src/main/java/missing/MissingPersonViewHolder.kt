package missing

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMissingPersonBinding

/** A missing or wanted person's row. */
class MissingPersonViewHolder(
    val binding: ItemMissingPersonBinding
) : RecyclerView.ViewHolder(binding.root)
