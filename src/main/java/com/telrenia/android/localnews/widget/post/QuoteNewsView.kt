/*
 * Shows a quoted news item as a compact card inside a post. init inflates the layout and builds a
 * UserProfileBinding from its children, and bind fills the card from a News. bind sets the text
 * first and then needs a FragmentActivity found from the context; without one it stops and leaves
 * the remaining views as they were. With an activity it binds the avatar and name, the cover
 * image, an optional tap-through to the news page and an optional badgeIcon handler. setNews
 * reuses bind and can put a caller's click listener on the card.
 */
package com.telrenia.android.localnews.widget.post

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.UserProfileBinding
import app.dimen.ViewUtils
import app.dispatch4.TagClick
import app.newsdetail.NewsNavigator
import app.push2.EventLambda
import app.res2.LayoutIds
import app.res2.ViewIds
import app.trend.ViewActionInvoker
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.widget.AvatarView
import app.util.ActivityUtils

class QuoteNewsView(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, DEFAULT_STYLE) {

    val binding: UserProfileBinding

    init {
        // Inflated without attaching and then added by hand, so the layout's root is this view's
        // single child.
        val view =
            LayoutInflater.from(context).inflate(LayoutIds.view_quote_news, this, false)
        addView(view)

        // Looks up a child of the inflated layout and fails when the layout lacks it
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val ivClose = requireView<AppCompatImageView>(ViewIds.iv_close)
        val ivType = requireView<AppCompatImageView>(ViewIds.iv_type)
        requireView<ConstraintLayout>(ViewIds.media_layout)
        val newsImage = requireView<ShapeableImageView>(ViewIds.news_image)
        val newsImageTop = requireView<ShapeableImageView>(ViewIds.news_image_top)
        val sourceIcon = requireView<AvatarView>(ViewIds.source_icon)
        val sourceName = requireView<TextView>(ViewIds.source_name)
        val tvTitle = requireView<TextView>(ViewIds.tv_title)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = UserProfileBinding(
            view as ConstraintLayout,
            ivClose,
            ivType,
            newsImage,
            newsImageTop,
            sourceIcon,
            sourceName,
            tvTitle
        )
    }

    /**
     * With every default the card is inert: the root is disabled and badgeIcon is hidden.
     */
    fun bind(
        news: News, showNavigator: Boolean = false, onClose: ViewActionInvoker? = null
    ) {
        binding.apply {
            // Set before the activity check, so the title updates even when bind returns early.
            descText.text = news.title
            // return@bind leaves bind itself, not only the apply block. The views below then keep
            // whatever an earlier bind gave them.
            val activity = ActivityUtils.findActivity(context) ?: return@bind
            if (activity !is FragmentActivity) {
                return@bind
            }

            avatarView.bindNews(news, activity, nameText)

            // The cover is hidden in browser mode 2 or when the news has none
            if (BrowserModeActivity.mode != 2 && !TextUtils.isEmpty(news.cover)) {
                avatarImage.visibility = View.VISIBLE
                ViewUtils.loadNewsImage(avatarImage, frameImage, verifyIcon, news, null)
            } else {
                avatarImage.visibility = View.GONE
            }
            // Only with showNavigator is the root enabled and given a handler that opens the news
            // through a NewsNavigator built from both ids and the fixed from and tag values.
            if (showNavigator) {
                root.isEnabled = true
                val newsNavigator = NewsNavigator.Builder().apply {
                    id = news.id
                    newsId = news.newsId
                    from = "Post_Link_News"
                    tag = "foryou"
                }
                ViewUtils.setOnClick(root, TagClick(8, activity, newsNavigator))
            } else {
                root.isEnabled = false
            }

            // badgeIcon is shown only when onClose is given, and its taps are forwarded to it.
            if (onClose != null) {
                badgeIcon.visibility = View.VISIBLE
                ViewUtils.setOnClick(badgeIcon, EventLambda(onClose, 7))
            } else {
                badgeIcon.visibility = View.GONE
            }
        }
    }

    /**
     * The post screen's form: shows [news] as bind does (no close button); with a [listener], a tap
     * on the card goes to it (the post screen re-opens its quote picker) instead.
     */
    fun setNews(news: News, showNavigator: Boolean = false, listener: View.OnClickListener? = null) {
        // Called without onClose, so bind hides badgeIcon.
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
