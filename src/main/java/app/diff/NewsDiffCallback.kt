package app.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.TopNewsModel

/** The top-news list's diff: a row is the same item when it shows the same news (or the same slot). */
class NewsDiffCallback : DiffUtil.ItemCallback<TopNewsModel>() {

    override fun areItemsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean = when {
        oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews -> oldItem.news.newsId == newItem.news.newsId
        oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews -> oldItem.news.newsId == newItem.news.newsId
        oldItem is TopNewsModel.SearchTopNews && newItem is TopNewsModel.SearchTopNews -> oldItem.news.newsId == newItem.news.newsId
        else -> oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean = oldItem == newItem
}
