package app.dimen

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.main.listeners.Dismissible
import app.popup.BasePopup
import app.popup.DeepLinkNewsPop
import card.NewsCardHelper
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment

/**
 * Shows a screen's start-up dialogs and popups one after another: the next is shown when the one
 * showing is dismissed, in the order they were queued (a dialog that is still loading holds the
 * queue, one with nothing to show is skipped). Dialogs go on [fragmentManager], popups in
 * the middle of [rootView]; while [canShow] or [enabled] is false, or [isShowing], nothing new is
 * shown. [onDialogShowFinish] runs once the queue is empty.
 */
class DialogManager {

    /** What is still to be shown, first first. */
    @JvmField
    val queue: MutableList<Any> = ArrayList()

    var fragmentManager: FragmentManager? = null

    /** The screen that queued the dialogs (for reporting). */
    var from = ""

    var rootView: View? = null
    var index = 0

    @JvmField var current: Any? = null
    @JvmField var isShowing = false
    @JvmField var canShow = true
    @JvmField var enabled = true

    /** Whether a dismissal moves on to the next item. */
    var checkShowNext = true

    var onDialogShowFinish: (() -> Unit)? = null

    fun enqueue(item: Any) {
        queue.add(item)
    }

    fun remove(item: Any) {
        queue.remove(item)
    }

    private fun onItemDismissed() {
        isShowing = false
        current = null
        if (checkShowNext) showNext()
    }

    /** Shows the next queued item, unless something shows, showing is held back or the screen is stopped or gone. */
    fun showNext() {
        if (!enabled || !canShow || isShowing || fragmentManager?.isStateSaved == true) return
        while (queue.isNotEmpty()) {
            val head = queue[0]
            // A dialog still fetching what it shows (isShownOnce, a news card without its news) holds
            // the queue until it calls showNext; one that found nothing to show (hideDialog) is skipped.
            if (head is BaseBindingDialogFragment<*> && !head.hideDialog && head.isShownOnce) return
            if (head is NewsCardHelper && head.news == null) return
            val item = queue.removeAt(0)
            if (item is BaseBindingDialogFragment<*> && item.hideDialog) continue
            index++
            when (item) {
                is BaseBindingDialogFragment<*> -> {
                    val manager = fragmentManager ?: continue
                    current = item
                    isShowing = true
                    item.showWithDismissListener(manager, object : Dismissible {
                        override fun dismiss() = onItemDismissed()
                    })
                    return
                }
                is DialogFragment -> {
                    val manager = fragmentManager ?: continue
                    current = item
                    isShowing = true
                    item.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) onItemDismissed()
                    })
                    item.show(manager, item.javaClass.simpleName)
                    return
                }
                is PopupWindow -> {
                    val root = rootView ?: continue
                    current = item
                    isShowing = true
                    // A popup of the app keeps its own dismiss listener (it restores the status bar) and
                    // hands back to this manager through it.
                    when (item) {
                        is DeepLinkNewsPop -> item.dialogManager = this
                        is BasePopup -> item.dismissCallback = this
                        else -> item.setOnDismissListener { onItemDismissed() }
                    }
                    item.showAtLocation(root, Gravity.CENTER, 0, 0)
                    return
                }
            }
        }
        onDialogShowFinish?.invoke()
    }

    /** Dismisses what shows now; the next item follows. */
    fun dismissCurrent() {
        when (val item = current) {
            is DialogFragment -> item.dismissAllowingStateLoss()
            is PopupWindow -> item.dismiss()
        }
    }
}
