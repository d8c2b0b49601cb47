/*
 * Hosts a task row inflated from its layout and exposes the row's text views through binding. The
 * constructor inflates the row and requires four child views, but only the three text views are
 * kept in binding; the image view is checked for presence only. finishIfTaskActivity finds the
 * activity behind the view's context and clears the navigator's activity reference. When that
 * activity is a TaskActivity, it also posts a SwitchNavBottomEvent with index 0 and then finishes
 * the activity.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.ItemTaskBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.newsdetail.NewsNavigator
import app.res2.LayoutIds
import app.res2.ViewIds
import app.util.ActivityUtils

import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.task.TaskActivity

class TaskItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding: ItemTaskBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.item_task, this, false)
        addView(view)
        // Each child view is required; a missing one fails with its resource name
        g_2.e(ViewIds.iv_gold, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.iv_gold)
            )
        val tvAction: TextView = g_2.e(ViewIds.tv_action, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tv_action)
            )
        val tvCoins: TextView = g_2.e(ViewIds.tv_coins, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tv_coins)
            )
        val tvTitle: TextView = g_2.e(ViewIds.tv_title, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tv_title)
            )
        // The cast requires the layout's root to be a LinearLayout.
        binding = ItemTaskBinding(view as LinearLayout, tvAction, tvCoins, tvTitle)
    }

    fun finishIfTaskActivity() {
        val activity =
            ActivityUtils.findActivity(context)
        // When no activity is found, nothing is cleared, posted or finished.
        activity ?: return
        val activityRef = NewsNavigator.activityRef
        // Cleared for any activity that is found, even when it is not a TaskActivity.
        NewsNavigator.clearActivityRef()
        if (activity is TaskActivity) {
            val event = SwitchNavBottomEvent(0)
            val eventChannel = ViewModelStoreHolder.eventViewModel
            // The event is posted before finish. When no event channel exists, the post is skipped
            // but the activity still finishes.
            eventChannel?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
            activity.finish()
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
