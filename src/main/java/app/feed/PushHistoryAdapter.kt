/*
 * Shows a mixed list of notification-history items in a RecyclerView. getItemViewType maps each
 * FeedItem to one of three numbers, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it by checking the holder's class. Push news rows show either a cover
 * image or a text preview with line breaks removed, and onViewRecycled clears the Glide loads on
 * their image views. Both listeners given to the constructor are passed on to the holders.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHistoryPushNewsBinding
import app.binding.ItemLatestRecordBinding
import app.binding.ItemNoticeBinding
import app.detail.holder.PageSwitchViewHolder
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.font.NewsClickListener
import app.notice.NoticeClickListener
import app.notice.NoticeFailLoadListener
import com.telrenia.android.localnews.R
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import feed.holder.SmallNewsHolder
import java.util.regex.Pattern

class PushHistoryAdapter(
    val onClickLister: NoticeClickListener,
    val onFailLoadImage: NoticeFailLoadListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public backing list: the caller fills it and must notify the adapter of changes.
     */
    val items = ArrayList<FeedItem>()

    /**
     * Type 0, for the header, is written as a literal; all three values must stay distinct and
     * match the branches in onCreateViewHolder.
     */
    val newsViewType = 1
    val notificationViewType = 2

    /**
     * Any FeedItem that is neither LatestRecord nor RecommendNewsNotice gets the news type, but
     * onBindViewHolder fills in only FeedItem.PushNews.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FeedItem.LatestRecord -> 0
            is FeedItem.RecommendNewsNotice -> notificationViewType
            else -> newsViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header row with a fixed text.
        if (holder is SimpleViewHolder) {
            holder.binding.tip.text =
                holder.binding.root.context.getString(R.string.App_History_Notice_Record)
        }
        if (holder is SmallNewsHolder) {
            if (items[position] is FeedItem.PushNews) {
                val news = (items[position] as FeedItem.PushNews).news
                val binding = holder.binding
                val newsImageSmall = binding.newsImageSmall
                // Each branch sets the visibility of both the image and the text block, because a
                // reused holder may still show the other state.
                if (news.hasCover()) {
                    newsImageSmall.visibility = View.VISIBLE
                    binding.llSmallContent.visibility = View.GONE
                    ViewUtils.loadNewsImage(
                        newsImageSmall,
                        binding.newsImageSmallTop,
                        null,
                        news,
                        holder.onFailLoadImage
                    )
                } else {
                    newsImageSmall.visibility = View.GONE
                    binding.llSmallContent.visibility = View.VISIBLE
                    // Strip line breaks from the preview; keep the original text if nothing would be left
                    var content = news.content
                    var stripped = ""
                    if (content != null) {
                        // \r\n is tried before \r and \n, so a CRLF pair is removed as one match:
                        // "a\r\nb\nc" becomes "abc". With no match, or when only line breaks would
                        // remain, stripped stays empty and the original text is shown.
                        val matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
                        if (matcher.find()) {
                            stripped = matcher.replaceAll("")
                        }
                        if (stripped.isNotEmpty()) {
                            content = stripped
                        }
                    } else {
                        // Null content is shown as an empty preview.
                        content = stripped
                    }
                    binding.tvSmallContent.text = content
                }
                binding.tvSmallMedia.text = news.mediaName
                val title = binding.newsTitleSmall
                title.text = news.title
                // The title view's tag carries the news id.
                title.tag = news.id
                holder.bind(news)
                // A new listener bound to this news item and holder replaces the one left over
                // from the row's earlier use.
                binding.root.setOnClickListener(NewsClickListener(news, holder))
            }
        }
        // Notification card: its listeners are bound again and its title and tip texts are set on
        // every bind.
        if (holder is PageSwitchViewHolder) {
            holder.bindListeners()
            val isConnected =
                NetworkUtils.isNetworkAvailable(NewsApplication.getContext())
            if (isConnected) {
                NewsApplication.getContext()
            }
            holder.binding.title.setText(R.string.App_Notificaiton)
            holder.binding.tip.text =
                holder.binding.root.context.getString(R.string.App_Notification_NewTip21)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any viewType other than the notification type and 0 falls through to the news holder.
        return when (viewType) {
            notificationViewType -> PageSwitchViewHolder(
                ItemNoticeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onClickLister
            )
            0 -> {
                SimpleViewHolder(
                    ItemLatestRecordBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // The holder keeps onFailLoadImage, and that copy is passed to loadNewsImage when
                // the row is bound.
                SmallNewsHolder(
                    parent.context, ItemHistoryPushNewsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), onClickLister, onFailLoadImage
                )
            }
        }
    }

    /**
     * Clearing both image views cancels Glide loads still pending for the row's earlier news item,
     * so they cannot land on the reused views; any exception is printed and swallowed so recycling
     * goes on.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is SmallNewsHolder) {
            val binding = holder.binding
            try {
                val iconImage = binding.newsImageSmall
                val iconImageCard = binding.newsImageSmallTop
                try {
                    Glide.with(iconImage).clear(binding.newsImageSmall)
                    Glide.with(iconImageCard).clear(iconImageCard)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
