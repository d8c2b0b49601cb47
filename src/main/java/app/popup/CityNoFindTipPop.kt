/*
 * Builds a bottom tip popup whose text joins two strings and colors the second, sends taps on its
 * body to a settable callback, and closes from its close button or from a dismiss action passed to
 * LifecycleLauncher with the activity's lifecycle scope and lifecycle. The constructor does all
 * setup, and Launcher creates, wires and shows it.
 */
package app.popup

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dimen.LifecycleLauncher
import app.dimen.ViewUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.databinding.LayoutCityNoFindTipPopBinding

class CityNoFindTipPop(private val activity: FragmentActivity) : BasePopup(activity) {
    init {
        val binding = LayoutCityNoFindTipPopBinding.inflate(LayoutInflater.from(activity))

        val resId = R.string.App_Countryfind_No
        val toActionCityNoFind = binding.root.context.getString(resId)
        val toActionCityFeedBack = binding.root.context.getString(R.string.App_Countryfind_Feedback)
        val toActionText = "$toActionCityNoFind $toActionCityFeedBack"
        val sp = SpannableString(toActionText)
        // indexOf takes the first match, so if "Feedback" (8 chars) follows "No city" (7 chars)
        // and a space, the span runs from 8 to 16.
        val startIndex = toActionText.indexOf(toActionCityFeedBack)
        val endIndex = startIndex + toActionCityFeedBack.length
        sp.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.c5)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTip.text = sp

        ViewUtils.setOnClick(binding.clContent) {
            // onClick is read at tap time, so setting it after construction, as Launcher does,
            // still works. While it is null, taps do nothing.
            onClick?.invoke()
        }
        ViewUtils.setOnClick(binding.actionClose) {
            //关闭气泡
            dismiss()
        }
        setContentView(binding.root)

        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius12_c1))
        elevation = ViewUtils.dpToPx(10)
        // Full screen width less 12 dp.
        width = ViewUtils.displayMetrics().widthPixels - ViewUtils.dpToPx(12).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false
        isInitialized = true

        LifecycleLauncher.launch(activity.lifecycleScope, activity.lifecycle) {
            dismiss()
        }
    }

    var onClick: (() -> Unit)? = null

    object Launcher {
        fun show(activity: FragmentActivity, layout: ConstraintLayout?, onClick: () -> Unit) {
            val popup = CityNoFindTipPop(activity)
            popup.onClick = onClick
            // With Gravity.BOTTOM, the 72 dp y offset lifts the popup above the bottom edge of the
            // window holding layout.
            popup.showAtLocation(
                layout,
                Gravity.BOTTOM,
                0,
                ViewUtils.dpToPx(72).toInt()
            )
        }
    }
}
