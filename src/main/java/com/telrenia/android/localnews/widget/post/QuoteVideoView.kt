/*
 * Shows a quoted video news item as a card. init inflates the layout into a QuoteVideoBinding, and
 * bind fills it from a News. The cover and title are set first; bind then looks up the hosting
 * activity and stops if there is none. The media avatar row is refreshed only under a
 * BaseDialogActivity. The play icon and tap-through follow showNavigator, the close icon follows
 * onClose, and setNews wraps bind for callers that supply their own click listener.
 */
package com.telrenia.android.localnews.widget.post

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.binding.QuoteVideoBinding
import app.dimen.ViewUtils
import app.dispatch4.DispatchLambda
import app.res2.LayoutIds
import app.res2.ViewIds
import app.trend.ViewActionInvoker
import app.ui.base.BaseDialogActivity
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.AvatarView
import app.push2.EventLambda
import app.util.ActivityUtils

class QuoteVideoView(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, DEFAULT_STYLE) {
    val binding: QuoteVideoBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(LayoutIds.view_quote_video, this, false)
        addView(view)

        // Looks up a child of the inflated layout and fails when the layout lacks it
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val ivClose = requireView<AppCompatImageView>(ViewIds.iv_close)
        val ivCover = requireView<ShapeableImageView>(ViewIds.iv_cover)
        val ivMedia = requireView<AvatarView>(ViewIds.iv_media)
        val ivPlay = requireView<AppCompatImageView>(ViewIds.iv_play)
        val tvMedia = requireView<TextView>(ViewIds.tv_media)
        val tvTitle = requireView<TextView>(ViewIds.tv_title)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = QuoteVideoBinding(
            view as ConstraintLayout,
            ivClose,
            ivCover,
            ivMedia,
            ivPlay,
            tvMedia,
            tvTitle
        )
    }

    fun bind(
        news: News, showNavigator: Boolean = false, onClose: ViewActionInvoker? = null
    ) {
        // Glide is tied to ivCover, so the load follows that view's lifecycle. The cover and title
        // are set before the activity check, so they update even when bind returns early.
        Glide.with(binding.ivCover).load(news.imgUrl).into(binding.ivCover)
        binding.tvTitle.text = news.title

        // Returning here skips the media row, the tap-through and the close icon, which keep their
        // earlier state.
        val activity = ActivityUtils.findActivity(context) ?: return

        // Writes into the caller's News: a mediaId of 0 clears mediaIconUrl, and that change stays
        // on the object after bind returns.
        if (news.mediaId == 0) {
            news.mediaIconUrl = ""
        }
        // The media row is updated only under BaseDialogActivity. Otherwise its earlier visibility
        // stays.
        if (activity is BaseDialogActivity<*>) {
            // isShowMediaAvatar false hides both the icon and the name. True shows both and binds
            // the avatar with the activity as its LifecycleOwner.
            if (!news.isShowMediaAvatar) {
                binding.ivMedia.visibility = GONE
                binding.tvMedia.visibility = GONE
            } else {
                binding.ivMedia.visibility = View.VISIBLE
                binding.tvMedia.visibility = View.VISIBLE
                binding.ivMedia.bindNews(news, activity as LifecycleOwner, binding.tvMedia, 10f)
            }
        }

        // showNavigator enables the root, shows the play icon and sets a tap handler built from
        // the activity and news. Without it the play icon is hidden and the root is disabled.
        if (showNavigator) {
            binding.root.isEnabled = true
            binding.ivPlay.visibility = View.VISIBLE
            ViewUtils.setOnClick(binding.root, DispatchLambda(14, activity, news))
        } else {
            binding.ivPlay.visibility = GONE
            binding.root.isEnabled = false
        }

        // The close icon appears only with an onClose, and its taps are forwarded there.
        if (onClose != null) {
            binding.ivClose.visibility = View.VISIBLE
            ViewUtils.setOnClick(binding.ivClose, EventLambda(onClose, 7))
        } else {
            binding.ivClose.visibility = View.GONE
        }
    }

    /**
     * The post screen's form: shows [news] as bind does (no close button); with a [listener], a tap
     * on the card goes to it (the post screen re-opens its quote picker) instead.
     */
    fun setNews(news: News, showNavigator: Boolean = false, listener: View.OnClickListener? = null) {
        // Called without onClose, so bind hides the close icon.
        bind(news, showNavigator)
        if (listener != null) {
            // bind disables the root when showNavigator is false, so enabling it again lets the
            // listener receive taps.
            binding.root.isEnabled = true
            binding.root.setOnClickListener(listener)
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
