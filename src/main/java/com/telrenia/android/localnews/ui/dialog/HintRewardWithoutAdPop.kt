/*
 * Shows a non-focusable popup with a transparent background below an anchor view, which a tap on
 * its root or its card dismisses. The init block inflates the layout, checks that each required
 * child view exists and builds the binding before the window is configured. showPop first stores a
 * flag in the default MMKV store. It then shows the popup only while the activity is alive and the
 * popup is not already showing, picks which arrow is visible, and schedules a dismissal five
 * seconds later on the activity's lifecycle scope.
 */
package com.telrenia.android.localnews.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tencent.mmkv.MMKV
import databinding.DialogHintRewardWithoutAdBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.callbacks.PopupDismissListener
import app.res2.LayoutIds
import app.res2.ViewIds
import app.dimen.ViewUtils

class HintRewardWithoutAdPop(@JvmField val activity: FragmentActivity) : PopupWindow(activity) {

    val binding: DialogHintRewardWithoutAdBinding

    init {
        val contentView = LayoutInflater.from(activity)
            .inflate(LayoutIds.dialog_hint_reward_without_ad, null, false)

        // Fails like a generated view binding when a required child view is missing
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + contentView.resources.getResourceName(id)
        )

        val cardView = contentView.findViewById<CardView>(ViewIds.card_view)
            ?: missingView(ViewIds.card_view)
        val ivArrowUp = contentView.findViewById<AppCompatImageView>(ViewIds.iv_arrow_up)
            ?: missingView(ViewIds.iv_arrow_up)
        val ivArrowUpDetails =
            contentView.findViewById<AppCompatImageView>(ViewIds.iv_detail_arrow_up)
                ?: missingView(ViewIds.iv_detail_arrow_up)
        // tv_title is only checked for presence and is not passed into the binding.
        contentView.findViewById<AppCompatTextView>(ViewIds.tv_title)
            ?: missingView(ViewIds.tv_title)
        // The cast requires the layout root to be a LinearLayout; any other root throws
        // ClassCastException here.
        binding = DialogHintRewardWithoutAdBinding(
            contentView as LinearLayout,
            cardView,
            ivArrowUp,
            ivArrowUpDetails,
        )

        setContentView(contentView)

        isOutsideTouchable = false
        isFocusable = false
        // The window background is a fully transparent ARGB colour.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        ViewUtils.setOnClick(binding.root) {
            dismiss()
        }
        ViewUtils.setOnClick(binding.cardView) {
            dismiss()
        }
        setOnDismissListener(PopupDismissListener(this))
    }

    fun showPop(anchor: View, show: Boolean) {
        try {
            try {
                // The flag is written before the activity checks, so it is stored even if the
                // popup then fails to show; a storage error is swallowed.
                MMKV.defaultMMKV().encode("mmkv_key_reward_block_ad_no_need_first", true)
            } catch (e: Exception) {
                e.toString()
            }

            // Nothing is shown for a finishing or destroyed activity. If showing throws, the
            // method returns early, so the arrows and the timer are left unchanged.
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (!isShowing) {
                    showAsDropDown(anchor)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        val binding = binding
        try {
            // When show is true, the detail arrow is displayed and the plain arrow hidden; when
            // false, it is the reverse.
            if (show) {
                binding.ivDetailArrowUp.visibility = View.VISIBLE
                binding.ivArrowUp.visibility = View.GONE
            } else {
                binding.ivDetailArrowUp.visibility = View.GONE
                binding.ivArrowUp.visibility = View.VISIBLE
            }

            // Hide the popup automatically after five seconds
            activity.lifecycleScope.launch {
                // Each call starts its own timer, so repeated calls each schedule a dismiss. The
                // activity's lifecycleScope cancels these jobs when the activity is destroyed.
                delay(5 * 1000L)
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
