package election

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent
import databinding.ItemElectionVoteResultBinding

/** The feed's election vote-result map row. */
class VoteResultViewHolder(
    val binding: ItemElectionVoteResultBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
