package election

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemElectionScheduleTodayBinding

/** The For You row of today's election schedules. */
class ElectionScheduleTodayViewHolder(
    val binding: ItemElectionScheduleTodayBinding
) : RecyclerView.ViewHolder(binding.root)
