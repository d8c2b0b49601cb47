/*
 * Shows a short-lived tip as a non-focusable popup near the bottom of the screen, with its view
 * inflated from PopAcceptLocalNoticeTipBinding. The constructor does all the setup: background,
 * elevation, animation, width and touch handling. It then asks LifecycleLauncher to show the tip,
 * tied to the activity's lifecycle scope. The overridden showAsDropDown places the popup with
 * showAtLocation rather than below the anchor, and ignores calls while the tip is already showing.
 * Each successful show schedules a dismiss five seconds later.
 */
package app.popup

import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.PopAcceptLocalNoticeTipBinding
import app.dispatch4.GestureTouchListener
import app.dimen.LifecycleLauncher
import app.dimen.ViewUtils
import app.res2.DrawableIds
import app.res2.StyleIds
import app.ui.base.BaseDialogActivity

class AcceptLocalNoticeTipPop constructor(private val activity: BaseDialogActivity<*>) : BasePopup(activity){

    /**
     * Declared before the init block, so the binding already exists when init reads binding.root
     * and binding.clContent.
     */
    private val binding = PopAcceptLocalNoticeTipBinding.inflate(LayoutInflater.from(activity))

    companion object{
        const val DEFAULT_FLAG = 0
    }

    /**
     * Has no initializer, so the init block must assign it; it wraps a GestureListener bound to
     * this popup.
     */
    val gestureDetector: GestureDetector

    val popTag: String = "AcceptLocalNoticeTipPop"

    override fun getActivity(): FragmentActivity {
        return activity
    }

    init {
        val popView = binding.root
        contentView = popView
        gestureDetector = GestureDetector(activity, GestureListener(this))
        // Touches on the content container go to GestureTouchListener with this popup and the
        // value 1.
        binding.clContent.setOnTouchListener(GestureTouchListener(this, 1))

        val colorDrawable =
            ContextCompat.getDrawable(
                activity,
                DrawableIds.bg_radius12_c1
            )
        this.setBackgroundDrawable(colorDrawable)
        elevation = ViewUtils.dpToPx(10).toFloat()
        animationStyle = StyleIds.popwin_anim_style
        // Example: on a 1080 px wide screen where dpToPx(12) gives 36, the width is 1044 px.
        width = ViewUtils.displayMetrics().widthPixels- ViewUtils.dpToPx(12).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With focus and outside touches both off, the tip does not take input from the activity
        // and does not close on outside taps, so the delayed dismiss is what hides it.
        isFocusable = false
        isOutsideTouchable = false



        isInitialized = true

        // Showing is handed to LifecycleLauncher with the activity's scope and lifecycle, anchored
        // on the activity binding's root view.
        LifecycleLauncher.launchWithLifecycle(activity.lifecycleScope, activity.lifecycle) {
            showAsDropDown(activity.binding.root)
        }
    }


    override fun showAsDropDown(anchor: View?) {
        if (isShowing){
            return
        }
        // A null anchor makes the call a no-op.
        anchor?:return
        try {
            // Gravity.BOTTOM with a y offset of 80 dp keeps the tip 80 dp above the bottom edge,
            // horizontally unshifted.
            showAtLocation(anchor, Gravity.BOTTOM,0, ViewUtils.dpToPx(80).toInt())
            // hide the tip again after five seconds
            binding.clContent.postDelayed({
                dismiss()
            }, 5000)

        }catch (e: Throwable){
            // Any failure while showing is printed and swallowed, so the caller never sees an
            // exception and no dismiss is scheduled.
            e.printStackTrace()
        }
    }

}
