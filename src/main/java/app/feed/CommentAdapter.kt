/*
 * Shows a flat RecyclerView list of comment rows: top-level comments, replies, a "more replies"
 * hint and an end-of-list row. Data comes in through replaceAsync or setComments, and both replace
 * the whole list and refresh everything. getItemViewType maps each CommentModel subtype to a
 * layout id; onCreateViewHolder uses that id to pick the holder, and onBindViewHolder uses it to
 * pick how the row is filled. Every holder gets the same click callback, and recycled holders drop
 * their pending image load and text.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import share.image.DispatchingClickAction
import app.binding.ItemActionBinding
import app.binding.ItemCommentBinding
import app.binding.ItemCommentMoreHintBinding
import app.binding.ItemReplyBinding
import app.comment.ui.CommentActionHolder
import app.comment.ui.CommentViewHolder
import app.comment.ui.MoreHintViewHolder
import app.comment.ui.ReplyViewHolder
import app.comment.ui.StatusViewHolder
import app.dimen.click
import app.res2.LayoutIds
import app.res2.StringRes
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.view.View
import app.callback.ClickCallback
import app.ui.base.ClickEvent

/**
 * displayMode is passed unchanged to every comment and reply bind, so one adapter instance renders
 * all its rows in a single mode.
 */
class CommentAdapter(
    val displayMode: Int,
    val onClickLister: ClickCallback<View, Any, ClickEvent, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row order on screen is the order of this list; both replace methods clear it before adding,
     * so rows never accumulate across calls.
     */
    val items = ArrayList<CommentModel>()

    /** Users whose quoted content the reader chose to see although they are blocked (FeedItemClickAction 54). */
    val referUserIds = HashSet<Long>()

    /**
     * The list is swapped inside withContext(Dispatchers.Main), and notifyDataSetChanged runs in
     * the same block, so the list never changes while the main thread reads it.
     */
    suspend fun replaceAsync(data: List<CommentModel>) {
        withContext(Dispatchers.Main) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Does the same replacement as replaceAsync but on the calling thread, so it must be called
     * from the main thread to keep the list and RecyclerView reads in step.
     */
    fun setComments(list: List<CommentModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else, so it compiles only while these four cases cover every
        // CommentModel subtype; a new subtype needs a branch here and matching branches in both
        // holder methods.
        return when(items[position]) {
            is CommentModel.CommentMain -> LayoutIds.item_comment_main
            is CommentModel.CommentSecondary -> LayoutIds.item_comment_secondary
            is CommentModel.CommentMoreHint -> LayoutIds.item_comment_more_hint
            is CommentModel.CommentNoMoreHint -> LayoutIds.item_comment_no_more_hint
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]
        // The view type is recomputed from the same position as the item, so the holder cast below
        // matches the holder that onCreateViewHolder built for this type.
        val viewType = getItemViewType(position)
        if (viewType == LayoutIds.item_comment_main) {
            val commentHolder = holder as CommentViewHolder
            if (item is CommentModel.CommentMain) {
                commentHolder.bind(
                    displayMode,
                    item.comment
                )
            }
        } else if (viewType == LayoutIds.item_comment_secondary) {
            val replyHolder = holder as ReplyViewHolder
            if (item is CommentModel.CommentSecondary) {
                replyHolder.bind(
                    displayMode,
                    item.comment,
                    false,
                    false
                )
            }
        } else if (viewType == LayoutIds.item_comment_more_hint) {
            val moreHintHolder = holder as MoreHintViewHolder
            if (item is CommentModel.CommentMoreHint) {
                val comment = item.comment
                val binding = moreHintHolder.binding
                // The reply count is passed as a format argument, e.g. replyCount 12 fills the
                // string's placeholder with "12".
                binding.moreHint.text = binding.moreHint.context.getString(
                    StringRes.App_Comment_More,
                    comment.replyCount.toString()
                )
                // The listener is set on every bind so a click carries the comment at the current
                // position, since RecyclerView reuses this holder for other rows.
                binding.root.click(DispatchingClickAction(8, moreHintHolder, comment))
            }
        } else if (viewType == LayoutIds.item_comment_no_more_hint) {
            holder as CommentActionHolder
            // The no-more-hint row has nothing to bind.
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val listener = onClickLister
        if (viewType == LayoutIds.item_comment_main) {
            // The false argument leaves attaching to RecyclerView, which adds the item view
            // itself.
            return CommentViewHolder(
                ItemCommentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )
        } else if (viewType == LayoutIds.item_comment_secondary) {
            return ReplyViewHolder(
                ItemReplyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )
        } else if (viewType == LayoutIds.item_comment_more_hint) {
            return MoreHintViewHolder(
                ItemCommentMoreHintBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )
        } else if (viewType == LayoutIds.item_comment_no_more_hint) {
            return CommentActionHolder(
                ItemActionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )
        }
        // A view type matching none of the four layout ids falls back to a reply row rather than
        // failing.
        return ReplyViewHolder(
            ItemReplyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the Glide request stops an image still loading for the old row from landing in
        // the reused view; any exception here is printed and recycling goes on.
        if (holder is CommentViewHolder) {
            val binding = holder.binding
            try {
                Glide.with(binding.image).clear(binding.image)
                binding.content.text = ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is ReplyViewHolder) {
            val binding = holder.binding
            try {
                Glide.with(binding.image).clear(binding.image)
                binding.content.text = ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is StatusViewHolder) {
            val binding = holder.binding
            try {
                Glide.with(binding.image).clear(binding.image)
                binding.content.text = ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
