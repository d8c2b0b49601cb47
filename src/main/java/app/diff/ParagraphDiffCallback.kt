package app.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.ParagraphModel

/**
 * Tells the detail list which rows stayed: rows are the same when they are of one kind and show
 * the same news (or ad position), and unchanged when their data are equal.
 */
class ParagraphDiffCallback : DiffUtil.ItemCallback<ParagraphModel>() {

    override fun areItemsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        if (oldItem.javaClass != newItem.javaClass) return false
        return when (oldItem) {
            is ParagraphModel.FirstParagraph -> oldItem.news.newsId == (newItem as ParagraphModel.FirstParagraph).news.newsId
            is ParagraphModel.HtmlFirstParagraph -> oldItem.news.newsId == (newItem as ParagraphModel.HtmlFirstParagraph).news.newsId
            is ParagraphModel.HtmlParagraph -> oldItem.news.newsId == (newItem as ParagraphModel.HtmlParagraph).news.newsId
            is ParagraphModel.NewsLastParagraph -> oldItem.news.newsId == (newItem as ParagraphModel.NewsLastParagraph).news.newsId
            is ParagraphModel.RecommendCommonNews -> oldItem.news.newsId == (newItem as ParagraphModel.RecommendCommonNews).news.newsId
            is ParagraphModel.NorPostItem -> oldItem.news.newsId == (newItem as ParagraphModel.NorPostItem).news.newsId
            is ParagraphModel.PostDiscussItem -> oldItem.news.newsId == (newItem as ParagraphModel.PostDiscussItem).news.newsId
            else -> oldItem == newItem
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean = oldItem == newItem
}
