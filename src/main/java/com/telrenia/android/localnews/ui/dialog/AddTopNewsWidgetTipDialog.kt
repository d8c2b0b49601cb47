/*
 * Shows a tip that previews the top-news widget. createBinding checks the inflated layout's views
 * and binds the layout_news view as an ItemNewsDetailStyleCompactBinding. initViews logs the show
 * event and sets the preview icon to the top_news_story drawable. initData makes the close, add
 * and more views each dismiss the dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.binding.AddTopNewsWidgetTipBinding
import databinding.ItemNewsDetailStyleCompactBinding
import app.dimen.Analytics
import app.dimen.ViewUtils.setOnClick
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding

class AddTopNewsWidgetTipDialog : BaseBindingDialogFragment<AddTopNewsWidgetTipBinding>() {

    /**
     * Holds the drawable resource id, read on first use in initViews.
     */
    private val lazyValue = lazy { com.telrenia.android.localnews.R.drawable.top_news_story }

    /**
     * Inflates the layout without a parent and requires all nine views to be non-null; otherwise
     * it throws a NullPointerException naming the first missing one in the order they are read.
     */
    override fun createBinding(): AddTopNewsWidgetTipBinding {
        val rootView = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_add_top_news_widget_tip, null, false)
        val i = ViewIds.action_close
        val actionClose = g_2.e(i, rootView) as ShapeableImageView?
        val i2 = ViewIds.card
        val card = g_2.e(i2, rootView) as MaterialCardView?
        val i3 = ViewIds.card_view
        val cardView = g_2.e(i3, rootView) as CardView?
        val i4 = ViewIds.layout_news
        val layoutNews = g_2.e(i4, rootView) as View?
        val i5 = ViewIds.news_content
        val newsContent = g_2.e(i5, rootView) as ConstraintLayout?
        val i6 = ViewIds.tv_add
        val tvAdd = g_2.e(i6, rootView) as AppCompatTextView?
        val i7 = ViewIds.tv_more
        val tvMore = g_2.e(i7, rootView) as AppCompatTextView?
        val i8 = ViewIds.tv_widget_dec
        val tvWidgetDec = g_2.e(i8, rootView) as AppCompatTextView?
        val i9 = ViewIds.tv_widget_title
        val tvWidgetTitle = g_2.e(i9, rootView) as AppCompatTextView?
        return if (actionClose == null || card == null || cardView == null || layoutNews == null || newsContent == null || tvAdd == null || tvMore == null || tvWidgetDec == null || tvWidgetTitle == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(if (actionClose == null) i else if (card == null) i2 else if (cardView == null) i3 else if (layoutNews == null) i4 else if (newsContent == null) i5 else if (tvAdd == null) i6 else if (tvMore == null) i7 else if (tvWidgetDec == null) i8 else i9)
            ))
        } else {
            AddTopNewsWidgetTipBinding(
                rootView as ConstraintLayout,
                actionClose,
                ItemNewsDetailStyleCompactBinding.bind(layoutNews),
                tvAdd,
                tvMore
            )
        }
    }

    override fun initViews() {
        Analytics.logEvent("WidgetList_Show", "From", "Topnews")
        binding?.apply {
            // lifecycleScope here is the fragment's, so the icon is set in a coroutine tied to the
            // fragment's lifecycle and does not run if that scope is cancelled first.
            lifecycleScope.launch {
                widgetTip.icon.setImageResource(lazyValue.value)
            }
        }
    }

    /**
     * Each of the three actions only dismisses, allowing state loss so the call does not throw
     * after the host's state has been saved.
     */
    override fun initData() {
        binding?.apply {
            actionClose.setOnClick {
                dismissAllowingStateLoss()
            }
            tvAdd.setOnClick {
                dismissAllowingStateLoss()
            }
            tvMore.setOnClick {
                dismissAllowingStateLoss()
            }
        }
    }
}
