/*
 * Keeps its own copy of the rows: submit replaces them all and redraws the list, and each bind
 * fills one row's three texts from the item at that position.
 */
package ui.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHistoryRankingBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.reading.RankUser

/** A past reading activity's ranking: each row its rank, the reader's name and minutes read. */
class HistoryRankingAdapter : RecyclerView.Adapter<HistoryRankingAdapter.Holder>() {

    private val items = ArrayList<RankUser>()

    fun submit(list: List<RankUser>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemHistoryRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.tvRank.text = item.rank.toString()
        holder.binding.tvName.text = item.nickName
        // The minutes are passed to the reading_rank_minutes string, so wording and number format
        // come from resources.
        holder.binding.tvMinutes.text = holder.itemView.context.getString(R.string.reading_rank_minutes, item.readMinutes)
    }

    class Holder(val binding: ItemHistoryRankingBinding) : RecyclerView.ViewHolder(binding.root)
}
