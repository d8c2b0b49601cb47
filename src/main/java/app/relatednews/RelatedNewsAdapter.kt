/*
 * Shows News items as ItemRelateNewsBinding rows: onCreateViewHolder inflates a row that holds the
 * adapter's two callbacks. onBindViewHolder sets the title, loads the image together with the
 * icType view, and reports row clicks as DETAIL_CLICK_NEWS. Unlike AiRelatedNewsAdapter, it leaves
 * row width to the layout.
 */
package app.relatednews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRelateNewsBinding
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import app.home.action.SwitchedViewAction
import app.newsdetail.NewsDetailActionHandler
import com.telrenia.android.localnews.model.News

class RelatedNewsAdapter constructor(
    val onFailLoadImage: SwitchedViewAction,
    val onClickLister: NewsDetailActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly and must notify the adapter themselves.
     */
    val items: ArrayList<News> = arrayListOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NewsViewHolder)
        val news = items[position]
        //处理新闻数据
        holder.news = news
        holder.binding.run {
            title.text = news.title
            ViewUtils.loadNewsImage(this.image, this.icType, news, holder.onFailLoadImage)
            ViewUtils.setOnClick(root) {
                holder.onClickLister.invoke(it, news, ClickEvent.DETAIL_CLICK_NEWS)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRelateNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding, onFailLoadImage, onClickLister)
    }

    inner class NewsViewHolder constructor(
        val binding: ItemRelateNewsBinding,
        val onFailLoadImage: SwitchedViewAction,
        val onClickLister: NewsDetailActionHandler
) : RecyclerView.ViewHolder(binding.root) {
        var news: News? = null
    }
}
