package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.LotteryData
import com.telrenia.android.localnews.model.LotteryMixedItem
import java.text.DateFormat
import java.util.Date

/**
 * The Brazil lottery results list (LotteryListFragment): one row per draw, its lottery, contest
 * number, date and drawn numbers.
 */
class FeedAdapter : ListAdapter<LotteryMixedItem, RecyclerView.ViewHolder>(Diff) {

    /** Where the list's native ad row is (-1: none) and whether the page is in front. */
    class NativeAdState {
        var resumed = false
        var pendingPosition = -1
        var adPosition = -1
    }

    val nativeAdState = NativeAdState()

    /** Run by the page when its view is destroyed. */
    val onDestroyCallbacks = ArrayList<() -> Unit>()

    var recyclerView: RecyclerView? = null

    /** Shows [models], the loaded draws (LotteryData). */
    fun setModels(models: List<Any>) {
        submitList(models.map { LotteryMixedItem.Item(it as LotteryData) })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_lottery, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val data = (getItem(position) as LotteryMixedItem.Item).data
        view.findViewById<TextView>(R.id.tv_lottery_name).text = data.name
        view.findViewById<TextView>(R.id.tv_lottery_contest).text =
            "#${data.contest} · ${DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(data.drawDate))}"
        view.findViewById<TextView>(R.id.tv_lottery_numbers).text = data.numbers.joinToString("  ")
    }

    private object Diff : DiffUtil.ItemCallback<LotteryMixedItem>() {
        override fun areItemsTheSame(oldItem: LotteryMixedItem, newItem: LotteryMixedItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: LotteryMixedItem, newItem: LotteryMixedItem) = oldItem == newItem
    }
}
