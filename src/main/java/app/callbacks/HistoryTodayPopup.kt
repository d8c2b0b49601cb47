/*
 * Builds a non-focusable popup that shows one news title below an anchor view. The constructor
 * inflates the layout, checks that each required view is present, keeps the close icon and the
 * title in a binding, and attaches click handlers. show is the only entry point after that: it
 * fills in the title and anchors the popup.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.HistoryTodayPopupBinding
import app.dimen.ViewUtils
import app.dispatch4.ActionHandler
import app.dispatch4.ActionLambda
import app.maps.DismissCallback
import app.res2.LayoutIds
import app.res2.ViewIds
import com.google.gson.internal.g_2

class HistoryTodayPopup(val activity: FragmentActivity) : PopupWindow(activity) {
    val binding: HistoryTodayPopupBinding
    var dismissCallback: DismissCallback? = null

    init {
        val inflate = LayoutInflater.from(activity).inflate(LayoutIds.dialog_main_history_today_news, null, false)
        // Views are looked up in order; the first missing one is reported
        var id = ViewIds.card_view
        var close: AppCompatImageView? = null
        var textView: AppCompatTextView? = null
        if (g_2.e(id, inflate) as CardView? != null) {
            id = ViewIds.iv_arrow_up
            if (g_2.e(id, inflate) as AppCompatImageView? != null) {
                id = ViewIds.iv_close
                close = g_2.e(id, inflate) as AppCompatImageView?
                if (close != null) {
                    id = ViewIds.ll_content
                    if (g_2.e(id, inflate) as LinearLayout? != null) {
                        id = ViewIds.tv_news_title
                        textView = g_2.e(id, inflate) as AppCompatTextView?
                    }
                }
            }
        }
        // card_view, iv_arrow_up and ll_content are checked only for presence; the binding keeps
        // just the root, the close icon and the title.
        if (close == null || textView == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        }

        binding = HistoryTodayPopupBinding(inflate as ConstraintLayout, close, textView)
        setContentView(inflate)

        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        width = -1
        height = -2

        // The close icon and the whole root view each get their own click handler, both built
        // around this popup.
        ViewUtils.setOnClick(close, ActionHandler(this, 20))
        ViewUtils.setOnClick(inflate as android.view.View, ActionLambda(this, 28))
    }

    fun show(anchor: android.view.View, title: String) {
        try {
            // No popup is shown for a finishing or destroyed activity or while one is already
            // visible. The catch below turns any remaining failure into a printed stack trace.
            if (activity.isFinishing || activity.isDestroyed || isShowing) return
            binding.tvNewsTitle.text = title
            showAsDropDown(anchor)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }
}
