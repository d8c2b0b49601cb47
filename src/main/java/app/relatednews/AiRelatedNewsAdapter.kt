/*
 * Shows News items as cards: onCreateViewHolder inflates an ItemRelateAiNewsBinding card that
 * carries the adapter's two callbacks. onBindViewHolder fills in the title, media name and image,
 * sizes the card from the screen width and the list size, and reports clicks as
 * CLICK_RELATE_AI_NEWS.
 */
package app.relatednews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRelateAiNewsBinding
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import app.home.action.SwitchedViewAction
import app.newsdetail.NewsDetailActionHandler
import com.telrenia.android.localnews.model.News

class AiRelatedNewsAdapter constructor(
    val onFailLoadImage: SwitchedViewAction,
    val onClickLister: NewsDetailActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and the adapter never notifies itself of changes, so
     * callers must notify it.
     */
    val items: ArrayList<News> = arrayListOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AiNewsViewHolder)
        val news = items[position]

        val isLowCount = items.size <= 3 //超过三个，下一个显示差一点，可以显示出来还有下一个

        holder.news = news
        holder.binding.let { newsBind ->
            newsBind.root.layoutParams.width = if (isLowCount) {
                ViewUtils.getScreenSize(newsBind.root.context).x - ViewUtils.dpToPx(10).toInt()
            } else {
                ViewUtils.getScreenSize(newsBind.root.context).x - ViewUtils.dpToPx(100).toInt()
            }
            newsBind.tvTitle.setText(news.title)
            newsBind.tvMediaName.setText(news.mediaName)
            // Passes null where RelatedNewsAdapter passes its icType view, so only ivIcon is given
            // to the loader.
            ViewUtils.loadNewsImage(newsBind.ivIcon, null, news, holder.onFailLoadImage)
            ViewUtils.setOnClick(newsBind.root) {
                holder.onClickLister.invoke(it, news, ClickEvent.CLICK_RELATE_AI_NEWS)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRelateAiNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AiNewsViewHolder(binding, onFailLoadImage, onClickLister)
    }

    inner class AiNewsViewHolder constructor(
        val binding: ItemRelateAiNewsBinding,
        val onFailLoadImage: SwitchedViewAction,
        val onClickLister: NewsDetailActionHandler
    ) : RecyclerView.ViewHolder(binding.root) {
        var news: News? = null
    }
}
