package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRecommendedTopicsBinding

/** The feed's row of up to five recommended topics. */
class RecommendTopicsViewHolder(
    val binding: ItemRecommendedTopicsBinding
) : RecyclerView.ViewHolder(binding.root)
