/*
 * Wrap-content tip popup. Its init inflates layout_show_black_content_tip_pop, requires the card
 * and tv views, and routes taps on tv to UiActionHandler. It then styles the window with a rounded
 * background and 10dp elevation, and hands a dismiss block to LifecycleLauncher together with the
 * activity's lifecycleScope and lifecycle.
 */
package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.material.card.MaterialCardView

import app.binding.LayoutShowBlackContentTipPopBinding
import app.callbacks.UiActionHandler
import app.comment.ui.CommentBlockClickAction
import androidx.core.content.ContextCompat
import app.dimen.LifecycleLauncher
import app.dimen.ViewUtils
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds

class BlackContentTipPop(activity: FragmentActivity) : BasePopup(activity) {

    var clickAction: CommentBlockClickAction? = null
    /**
     * Kept here because BasePopup's activity is private; getActivity returns this, and it is still
     * unassigned while BasePopup's init runs.
     */
    private val activity6: FragmentActivity = activity

    init {
        val inflate = LayoutInflater.from(activity).inflate(
            LayoutIds.layout_show_black_content_tip_pop,
            null,
            false
        )
        // A missing required view throws NullPointerException naming its resource, so a layout
        // that drops card or tv fails at construction.
        val id = ViewIds.card
        inflate.findViewById<MaterialCardView>(id)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(id)}")
        val id2 = ViewIds.tv
        val tv = inflate.findViewById<AppCompatTextView>(id2)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(id2)}")
        val layout = inflate as LinearLayout
        LayoutShowBlackContentTipPopBinding(
            layout,
            tv
        )
        ViewUtils.setOnClick(
            tv,
            UiActionHandler(
                this,
                5
            )
        )
        setContentView(layout)
        setBackgroundDrawable(ContextCompat.getDrawable(activity, DrawableIds.bg_radius10_c1))
        setElevation(ViewUtils.dpToPx(10))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false
        isInitialized = true
        // The block only calls dismiss; unlike RecommendNewsPop it makes no activity-state or
        // isShowing check of its own.
        LifecycleLauncher.launch(activity.lifecycleScope, activity.lifecycle) {
            dismiss()
        }
    }

    override fun getActivity(): FragmentActivity {
        return activity6
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
