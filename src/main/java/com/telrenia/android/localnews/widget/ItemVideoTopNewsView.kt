/*
 * Inflates a ranked top-news row, collects its child views into a binding while it is constructed,
 * and fills that binding from a News item in bindNews. Construction either produces a binding
 * holding the root and all eight child views, or it throws, so bindNews can use every field
 * without null checks. bindNews sets the rank badge and fire icon for positions 0 to 2, then the
 * title, content, read count, cover and a click that opens the news detail. For any higher
 * position, the badge and fire icon keep whatever an earlier call set.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ItemVideoTopNewsViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.News
import app.dimen.ViewUtils
import app.util.ActivityUtils
import app.newsdetail.NewsNavigator
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.ui.base.ClickEvent

class ItemVideoTopNewsView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {
    companion object {
        /**
         * Equals the first rank that bindNews handles, which shows the TOP1 text, bg_local_top_1
         * and fire1.
         */
        const val DEFAULT_POSITION = 0
    }

    val binding: ItemVideoTopNewsViewBinding

    init {
        // attachToRoot is false, so inflate returns the layout's own root rather than this view;
        // the binding wraps that root, and addView then attaches it.
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_video_top_news, this, false)
        addView(view)
        // The run block either returns a complete binding or throws, so binding is assigned
        // exactly once or construction fails.
        binding = run {
            // Look up every child view; the id of the first missing one is reported
            var id = ViewIds.iv_fire
            val ivFire = g_2.e(id, view) as AppCompatImageView?
            if (ivFire != null) {
                id = ViewIds.news_desc
                val newsDesc = g_2.e(id, view) as TextView?
                if (newsDesc != null) {
                    id = ViewIds.news_image
                    val newsImage = g_2.e(id, view) as ShapeableImageView?
                    if (newsImage != null) {
                        id = ViewIds.news_image_top
                        val newsImageTop = g_2.e(id, view) as ShapeableImageView?
                        if (newsImageTop != null) {
                            id = ViewIds.news_image_view
                            val newsImageView = g_2.e(id, view) as ConstraintLayout?
                            if (newsImageView != null) {
                                id = ViewIds.news_title
                                val newsTitle = g_2.e(id, view) as TextView?
                                if (newsTitle != null) {
                                    id = ViewIds.tv_hot
                                    val tvHot = g_2.e(id, view) as TextView?
                                    if (tvHot != null) {
                                        id = ViewIds.tv_top
                                        val tvTop = g_2.e(id, view) as AppCompatTextView?
                                        if (tvTop != null) {
                                            // The layout's root must be a ConstraintLayout, or
                                            // this cast throws ClassCastException.
                                            return@run ItemVideoTopNewsViewBinding(
                                                view as ConstraintLayout,
                                                ivFire,
                                                newsDesc,
                                                newsImage,
                                                newsImageTop,
                                                newsImageView,
                                                newsTitle,
                                                tvHot,
                                                tvTop
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id still holds the last lookup tried, so the message names the first absent view; if
            // news_image is missing, for example, id was set to news_image and the later ids were
            // never reached.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }
    }

    fun bindNews(item: News, position: Int) {
        val binding = binding
        // Positions 0, 1 and 2 map to the TOP1 to TOP3 text, background and fire image; any other
        // position falls through and changes none of the three.
        when (position) {
            0 -> {
                binding.tvTop.setText(StringRes.App_News_TOP1)
                binding.tvTop.setBackgroundResource(DrawableIds.bg_local_top_1)
                binding.ivFire.setImageResource(DrawableIds.fire1)
            }
            1 -> {
                binding.tvTop.setText(StringRes.App_News_TOP2)
                binding.tvTop.setBackgroundResource(DrawableIds.bg_local_top_2)
                binding.ivFire.setImageResource(DrawableIds.fire2)
            }
            2 -> {
                binding.tvTop.setText(StringRes.App_News_TOP3)
                binding.tvTop.setBackgroundResource(DrawableIds.bg_local_top_3)
                binding.ivFire.setImageResource(DrawableIds.fire3)
            }

        }
        binding.newsTitle.text = item.title
        binding.newsDesc.text = item.content
        // item.formatRead fills the App_Read_Num format string, so the read count is never shown
        // as a raw number.
        binding.tvHot.text = context.getString(StringRes.App_Read_Num, item.formatRead)
        // Without a cover, the whole image container is GONE and takes no layout space; with a
        // cover it is made visible again, which matters when the view is bound a second time.
        if (item.hasCover()) {
            binding.newsImageView.visibility = View.VISIBLE
            // The callback acts only on a LOAD_CACHE_IMAGE event whose data is a News and whose
            // view is a ShapeableImageView. The cached load runs in the hosting FragmentActivity's
            // lifecycleScope, so it is cancelled when that lifecycle is destroyed, and nothing
            // loads if no FragmentActivity is found.
            ViewUtils.loadNewsImage(binding.newsImage, binding.newsImageTop, null, item) { view, data, type ->
                if (type == ClickEvent.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                    ActivityUtils.findActivity(context)?.let {
                        if (it is FragmentActivity) {
                            ViewUtils.loadCacheImage(view, it.lifecycleScope, data)
                        }
                    }
                }
            }
        } else {
            binding.newsImageView.visibility = View.GONE
        }
        // The listener is replaced on every bind, so a click always opens the item bound last; the
        // activity is looked up from the clicked view's context at click time, and nothing opens
        // if none is found.
        binding.root.setOnClickListener {
            ActivityUtils.findActivity(it.context)?.let { a -> NewsNavigator.openNewsDetail(a, item, "Guide") }
        }
    }
}
