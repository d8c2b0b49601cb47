package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.binding.PopWidgetTipBinding
import app.callbacks.ViewClickHandler
import app.dimen.ViewUtils
import com.tencent.mmkv.MMKV

/**
 * The article page's tip offering the news widget: its add button puts the widget on the home
 * screen (ViewClickHandler 5, which marks the tip as acted on), after which the tip closes.
 */
class WidgetPopup(val activity: FragmentActivity) : PopupWindow(activity) {

    val binding: PopWidgetTipBinding = PopWidgetTipBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        ViewUtils.setOnClick(binding.actionAdd, ViewClickHandler(this, 5))
    }

    /** Closes the tip once the user acted on it (the add button stores that). */
    fun refreshWidgetTip() {
        val acted = try {
            MMKV.defaultMMKV().decodeBool("key_has_do_action_news_widget_tip", false)
        } catch (e: Exception) {
            false
        }
        if (acted) dismiss()
    }
}
