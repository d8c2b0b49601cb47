/*
 * Renders a list of Tag values as rows that share the ItemTagBinding layout but differ by holder
 * class and click behavior. getItemViewType maps each Tag subtype to a number, onCreateViewHolder
 * turns that number into an EventViewHolder, TagHolder or NewsTagHolder, and onBindViewHolder
 * matches the holder class and then the Tag subtype to set the name, the follow state and the
 * click handlers. Every holder receives the same click listener and event string given to the
 * constructor.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTagBinding
import app.callback.ClickCallback
import app.data.NewsTagRepository
import app.dimen.ViewUtils
import app.dispatch4.TagClick
import app.ui.base.ClickEvent
import feed.holder.CategoryFollowClick
import feed.holder.EventViewHolder
import feed.holder.MediaFollowClick
import feed.holder.NewsTagHolder
import feed.holder.TagHolder
import kotlin.jvm.internal.Ref
import share.image.AreaFollowClick
import share.image.DispatchingClickAction
import share.image.ShareClickLambda

class TagListAdapter constructor(
    tags: List<Tag>,
    onClickLister: ClickCallback<View, Any, ClickEvent, Unit>,
    event: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Own copy filled in init, so later changes to the caller's list do not reach the adapter; its
     * order fixes the row order.
     */
    private val tags = arrayListOf<Tag>()

    private val clickListener = onClickLister

    private val event = event

    init {
        this.tags.clear()
        this.tags.addAll(tags)
    }


    override fun getItemCount(): Int {
        return tags.size
    }

    /**
     * Example: SubjectTag gives 4 and AreaTag gives 1; any other Tag gives 0, the type whose
     * holder binds only NormalTag.
     */
    override fun getItemViewType(position: Int): Int {
        val tag = tags[position]
        return when {
            tag is Tag.SubjectTag -> 4
            tag is Tag.MediaTag -> 3
            tag is Tag.CategoryTag -> 2
            tag is Tag.AreaTag -> 1
            else -> 0
        }
    }

    /**
     * Each holder branch binds only the Tag subtypes its view type can produce; a mismatched pair
     * leaves the row unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val tag = tags[position]
        when (holder) {
            is NewsTagHolder -> {
                if (tag is Tag.AreaTag) {
                    val showTag = tag.keyWord
                    holder.updateFollowState(showTag.follow)
                    holder.binding.tagName.text = showTag.showName
                    ViewUtils.setOnClick(holder.binding.root,
                        AreaFollowClick(holder, showTag))
                }

                if (tag is Tag.CategoryTag) {
                    val categoryName = tag.tag
                    val categoryId = tag.categoryId
                    // Only follow == 1 counts as followed; 0 or any other value shows the
                    // unfollowed state.
                    val isFollowed = tag.follow == 1
                    holder.updateFollowState(isFollowed)
                    holder.binding.tagName.text = categoryName
                    // The follow state is passed in a mutable Ref.BooleanRef, unlike the plain
                    // Boolean given to MediaFollowClick.
                    val param = Ref.BooleanRef().apply {
                        element = isFollowed
                    }
                    ViewUtils.setOnClick(holder.binding.root,
                        CategoryFollowClick(holder, param, categoryId, categoryName))
                }
                if (tag is Tag.MediaTag) {
                    val mediaName = tag.tag
                    val media = tag.news
                    val isFollowed = media.followed == 1
                    holder.updateFollowState(isFollowed)
                    holder.binding.tagName.text = mediaName
                    ViewUtils.setOnClick(holder.binding.root,
                        MediaFollowClick(holder, media, mediaName, isFollowed))
                }
            }
            is TagHolder -> {
                if (tag is Tag.NormalTag) {
                    val tagName = tag.tag
                    holder.binding.tagName.text = tagName
                    // Two separate targets: tapping the name runs TagClick, tapping actionFollow
                    // runs DispatchingClickAction.
                    ViewUtils.setOnClick(holder.binding.tagName,
                        TagClick(holder, tagName))
                    // Follow state here comes from NewsTagRepository by tag name, not from a field
                    // on the tag.
                    holder.updateFollowState(NewsTagRepository.isTagFollowed(tagName))
                    ViewUtils.setOnClick(holder.binding.actionFollow,
                        DispatchingClickAction(7, holder, tagName))
                }
            }
            is EventViewHolder -> {
                if (tag is Tag.SubjectTag) {
                    // Hiding these stays within view type 4, which only ever maps to
                    // EventViewHolder, so the hidden views are not reused by other row kinds.
                    holder.binding.actionFollow.visibility=View.GONE
                    holder.binding.line.visibility=View.GONE
                    val subject = tag.subject
                    val subjectName = subject.subjectName
                    holder.binding.tagName.text = subjectName
                    ViewUtils.setOnClick(holder.binding.root,
                        ShareClickLambda(15, holder, tag))
                }
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val event = this.event
        val clickListener = this.clickListener
        val inflate = ItemTagBinding.inflate(LayoutInflater.from(parent.context), parent)
        return when (viewType) {
            // Types 1, 2 and 3 all fall through to NewsTagHolder, which binds AreaTag, CategoryTag
            // and MediaTag.
            4 -> EventViewHolder(inflate, clickListener, event)
            0 -> TagHolder(inflate, clickListener, event)
            else -> NewsTagHolder(inflate, clickListener, event)
        }
    }
}
