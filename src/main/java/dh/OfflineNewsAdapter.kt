/*
 * Shows stored news models as rows with their titles, plus a check box per row while select mode
 * is on. The ListAdapter diffs lists by the news id that newsOf pulls from each model. Row taps go
 * to itemClickListener, and check changes update selectedIds before reaching
 * newsItemActionListener. isSelectMode is read only during binding, so rows must be rebound to
 * show or hide their boxes.
 */
package dh

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import databinding.ItemOfflineNewsBinding

/**
 * The offline news list: one row per stored news item (its title). In select mode each row has a
 * check box; the checked items' ids are in [selectedIds].
 */
class OfflineNewsAdapter(
    private val context: Context,
    private val itemClickListener: (News) -> Unit,
    private val newsItemActionListener: (News, Boolean) -> Unit,
) : ListAdapter<NewsModel, OfflineNewsAdapter.Holder>(Diff) {

    var isSelectMode = false
    /**
     * Keeps ids in the order they were checked, each id once.
     */
    val selectedIds = LinkedHashSet<Long>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemOfflineNewsBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Models that newsOf maps to null bind nothing.
        val news = newsOf(getItem(position)) ?: return
        holder.binding.tvTitle.text = news.title
        holder.binding.cbSelect.visibility = if (isSelectMode) android.view.View.VISIBLE else android.view.View.GONE
        // Cleared first so that setting isChecked on a recycled row does not fire the previous
        // news's listener and alter selectedIds.
        holder.binding.cbSelect.setOnCheckedChangeListener(null)
        holder.binding.cbSelect.isChecked = selectedIds.contains(news.newsId)
        holder.binding.cbSelect.setOnCheckedChangeListener { _, checked ->
            if (checked) selectedIds.add(news.newsId) else selectedIds.remove(news.newsId)
            newsItemActionListener(news, checked)
        }
        holder.binding.root.setOnClickListener { itemClickListener(news) }
    }

    class Holder(val binding: ItemOfflineNewsBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<NewsModel>() {
        /**
         * Two models without news (both null ids) count as the same item.
         */
        override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel) = newsOf(oldItem)?.newsId == newsOf(newItem)?.newsId
        override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel) = oldItem == newItem
    }

    private companion object {
        fun newsOf(item: NewsModel): News? = when (item) {
            is NewsModel.CommonNewsItem -> item.news
            is NewsModel.NorPostItem -> item.news
            is NewsModel.ElectionDiscussItem -> item.news
            else -> null
        }
    }
}
