package app.read

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHistoryPushNewsBinding
import app.dimen.ViewUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.SmallNews

/**
 * The reading history's news rows. A tap on a row reports a [Click] (TO_DETAILS with the row's
 * item): in [ReadMode.NORMAL_MODE] to newsClickHandler, in the other modes to listItemClickHandler
 * (the list toggles the row's selection there). Selected rows are tinted; each row's view carries
 * its position as tag. [selectPosition] keeps one row selected (a negative position clears all).
 */
class ReadNewsAdapter(
    private val activity: FragmentActivity,
    private val newsClickHandler: (Click) -> Unit,
    private val listItemClickHandler: (Click) -> Unit,
) : ListAdapter<SmallNews, ReadNewsAdapter.Holder>(Diff) {

    /** What a tap on a row asks for (a [Click]'s actionType). */
    object ClickItem {
        const val CLICK = 0
        const val TO_DETAILS = 1
        const val MENU = 2
    }

    class Click(val actionType: Int, val newsItem: SmallNews.Item)

    class Holder(val binding: ItemHistoryPushNewsBinding) : RecyclerView.ViewHolder(binding.root)

    var mode: ReadMode = ReadMode.NORMAL_MODE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHistoryPushNewsBinding.inflate(activity.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.root.tag = position
        if (item !is SmallNews.Item) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        val news = item.news
        binding.newsTitleSmall.text = news.title
        if (news.hasCover()) {
            binding.newsImageSmall.visibility = View.VISIBLE
            ViewUtils.loadNewsImage(binding.newsImageSmall, null, news, null)
        } else {
            binding.newsImageSmall.visibility = View.GONE
        }
        val selected = mode != ReadMode.NORMAL_MODE && item.select
        binding.card.setBackgroundColor(if (selected) ContextCompat.getColor(activity, R.color.c5_7) else Color.TRANSPARENT)
        binding.root.setOnClickListener {
            val click = Click(ClickItem.TO_DETAILS, item)
            if (mode == ReadMode.NORMAL_MODE) {
                newsClickHandler(click)
            } else {
                listItemClickHandler(click)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    /** Selects the row at [position] alone; a negative position clears the selection. */
    fun selectPosition(position: Int) {
        currentList.forEachIndexed { index, item ->
            if (item is SmallNews.Item) item.select = index == position
        }
        notifyDataSetChanged()
    }

    private object Diff : DiffUtil.ItemCallback<SmallNews>() {
        override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean =
            if (oldItem is SmallNews.Item && newItem is SmallNews.Item) oldItem.news.newsId == newItem.news.newsId else oldItem == newItem

        override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean = oldItem == newItem
    }
}
