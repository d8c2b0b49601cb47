/*
 * Lists UserContent comments through ListAdapter, which diffs each new list against the shown one
 * by comment id. Binding fills a row's text, relative time and cover, then sends taps to the
 * CommentClickHandler with the row's item.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dimen.CountFormatter
import app.dimen.click
import app.mycontent.CommentClickHandler
import binding.CommentVideoItemBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.UserContent

/**
 * The user's comments in my content: each row shows the comment, its time and the item commented
 * on; a tap opens the comment's replies (ClickType.Reply through CommentClickHandler).
 */
class CommentListAdapter(private val onClick: CommentClickHandler) :
    ListAdapter<UserContent, CommentListAdapter.Holder>(Diff) {

    /** What a tap on a row asks for. */
    enum class ClickType { Reply, ToggleLike }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CommentVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // A null content shows an empty line, so text from a recycled row does not stay.
        binding.tvContent.text = item.content ?: ""
        binding.tvTime.text = CountFormatter.formatTime(binding.root.context, item.createTime)
        // Glide.with(view) ties the load to this row's view, so a recycled row's older load gives
        // way to the new one.
        Glide.with(binding.ivCover).load(item.newsImgUrl).placeholder(R.drawable.big_news_loading).into(binding.ivCover)
        // The listener is set again on every bind, so a reused holder reports the item it shows
        // now.
        binding.root.click { onClick(it, item, ClickType.Reply) }
    }

    class Holder(val binding: CommentVideoItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<UserContent>() {
        /**
         * The same commentId counts as the same row, so its change is redrawn in place and not
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent) = oldItem.commentId == newItem.commentId
        override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent) = oldItem == newItem
    }
}
