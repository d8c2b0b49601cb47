/*
 * A dismissible floating prompt whose visibility updateVisibility decides from the notification
 * setting and two MMKV values. Inside a FragmentActivity it runs that check once in
 * lifecycleScope, and again each time an AcceptLocalNoticeEvent arrives through the shared event
 * view model, observed from CREATED on Dispatchers.Main.immediate. The view is hidden if
 * notifications are enabled, if the no-tip flag is not true, or if the stored close time falls
 * today; otherwise it logs a show event and becomes visible. Tapping the float menu or the close
 * button only hides the view and writes nothing to MMKV.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeEvent
import com.tencent.mmkv.MMKV
import app.binding.ViewFloatTtsBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dimen.TimeUtils
import app.dimen.click

class NoticePermissionFloatingView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs, 0) {

    /**
     * Sent as the "location" parameter of the show event.
     */
    val from = "Notification_icon"
    val binding: ViewFloatTtsBinding =
        ViewFloatTtsBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        if (context is FragmentActivity) {
            val owner: LifecycleOwner = context
            // If eventViewModel is null, no event observer is registered and only the one-time
            // check below runs.
            val eventViewModel = ViewModelStoreHolder.eventViewModel
            eventViewModel?.observeEvent(
                owner,
                AcceptLocalNoticeEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                updateVisibility()
            }
            // Outside a FragmentActivity neither check runs, so the view keeps the layout's
            // initial visibility until updateVisibility is called directly.
            owner.lifecycleScope.launch { updateVisibility() }
        }
        binding.menuFloat.click {
            setVisibility(GONE)
        }
        binding.actionClose.click {
            setVisibility(GONE)
        }
    }

    fun updateVisibility() {
        // Reads the notification setting through the application context, not the view's own
        // context.
        val context = NewsApplication.getContext()
        if (NetworkUtils.isNotificationEnabled(context)) {
            setVisibility(GONE)
            return
        }
        try {
            // The key defaults to false, so the prompt stays hidden until something else stores
            // true; a read that throws also hides it.
            val hasClick = MMKV.defaultMMKV().decodeBool("key_has_click_notice_permission_dialog_no_tip", false)
            if (!hasClick) {
                setVisibility(GONE)
                return
            }
        } catch (e: Exception) {
            e.toString()
            setVisibility(GONE)
            return
        }
        var lastCloseTime = 0L
        try {
            // A read that throws leaves 0, which counts as no recorded close time.
            lastCloseTime =
                MMKV.defaultMMKV().decodeLong("key_last_click_notice_permission_dialog_close_time")
        } catch (e: Exception) {
            e.toString()
        }
        if (lastCloseTime != 0L) {
            // Example: a close time stored earlier today hides the view, while one from a previous
            // day lets the check continue.
            if (TimeUtils.isToday(lastCloseTime)) {
                setVisibility(GONE)
                return
            }
        }
        // Returning when already visible logs the show event only on a change to visible, not on
        // every repeated check.
        if (getVisibility() == View.VISIBLE) {
            return
        }
        Analytics.logEvent("AllowNotice_Permission_Show", "location", from)
        setVisibility(VISIBLE)
    }
}
