package app.detail.holder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailRelateNewsBinding
import app.home.action.SwitchedViewAction
import app.newsdetail.NewsDetailActionHandler
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent

/** The related news of a detail page: a sideways list, or the AI's grid for an AI news. */
class RelatedNewsViewHolder(
    val context: FragmentActivity,
    val binding: ItemDetailRelateNewsBinding,
    val failLoadListener: SwitchedViewAction,
    val clickListener: NewsDetailActionHandler,
) : RecyclerView.ViewHolder(binding.root) {

    var aiNews = false

    /** The news the row shows. */
    val items = ArrayList<News>()

    val isEmpty: Boolean
        get() = items.isEmpty()

    fun bindItems(list: List<News>) {
        items.clear()
        items.addAll(list)
    }

    /** Reports each related news as shown once the row is on screen. */
    fun reportShow() {
        val module = if (aiNews) "AI_relate_news" else "relate_news"
        items.forEach { RecommendModuleActionEvent.onEvent("Detail", module, "show", it) }
    }
}
