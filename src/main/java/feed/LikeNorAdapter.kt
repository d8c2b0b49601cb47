package feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.CommentVideoItemBinding
import app.dimen.click
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.UserContent

/** The items the user liked (my content): each row shows the item's title, cover and read count. */
class LikeNorAdapter(private val context: Context?) : RecyclerView.Adapter<LikeNorAdapter.Holder>() {

    /** Told each tap on a row as (view, item, what was tapped), for an adapter made with it. */
    private var clickCallback: ((View, UserContent, ContentClickType) -> Any)? = null

    constructor(clickCallback: (Any, Any, Any) -> Any) : this(null) {
        this.clickCallback = { view, content, type -> clickCallback(view, content, type) }
    }

    val items = ArrayList<UserContent>()

    /** What a tap on a row opens. */
    var onItemClick: ((UserContent) -> Unit)? = null

    /** [list] replaces the rows ([replace]: the first page) or is added after them. */
    fun setData(list: List<UserContent>, replace: Boolean) {
        if (replace) items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CommentVideoItemBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.tvContent.text = item.newsTitle
        holder.binding.tvTime.text = item.formatRead
        holder.onClickListener = { view, content, type -> clickCallback?.invoke(view, content, type) ?: onItemClick?.invoke(content) }
        holder.binding.root.click { holder.onClickListener(it, item, ContentClickType.CONTENT) }
        Glide.with(holder.binding.ivCover).load(item.newsImgUrl).placeholder(R.drawable.big_news_loading).into(holder.binding.ivCover)
    }

    class Holder(val binding: CommentVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /** Told a tap on a part of the row: the view, the row's item and what was tapped. */
        var onClickListener: (View, UserContent, ContentClickType) -> Unit = { _, _, _ -> }
    }

    /** What a tap on a row was on: the row's own content, or the news it belongs to. */
    enum class ContentClickType { CONTENT, NEWS }
}
