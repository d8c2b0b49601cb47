/*
 * Builds a popup window from an inflated card layout, requiring four child views to be present or
 * failing at construction. The card becomes the content and the window is made focusable and not
 * outside-touchable. It is sized to the screen width minus 12dp and wraps its content height. A
 * lifecycle action holding this popup is launched against the activity, and clicks on the content
 * container go to a UiActionFunction.
 */
package app.callbacks

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.FollowEventPopupBinding
import app.dimen.LifecycleLauncher
import app.dimen.ViewUtils
import app.dispatch4.UiActionFunction
import app.res2.DrawableIds
import app.maps.SafetyMapMultiThunk
import app.res2.LayoutIds
import app.res2.ViewIds
import com.google.android.material.card.MaterialCardView
import com.google.gson.internal.g_2

class FollowEventPopup(val activity: FragmentActivity, val onFollowClick: SafetyMapMultiThunk) : PopupWindow(activity)
{
	init {
		val view = LayoutInflater.from(activity).inflate(LayoutIds.pop_follow_event, null, false)
		val root = view as MaterialCardView
		// Each lookup's result is cast, and a null throws missingView's NullPointerException. Only
		// clContent is kept; the other three are checked for presence.
		val clContent = g_2.e(ViewIds.cl_content, view) as ConstraintLayout?
			?: throw missingView(view, ViewIds.cl_content)
		g_2.e(ViewIds.iv_follow_event, view) as AppCompatImageView?
			?: throw missingView(view, ViewIds.iv_follow_event)
		g_2.e(ViewIds.tv_tip1, view) as AppCompatTextView?
			?: throw missingView(view, ViewIds.tv_tip1)
		g_2.e(ViewIds.tv_tip2, view) as AppCompatTextView?
			?: throw missingView(view, ViewIds.tv_tip2)
		FollowEventPopupBinding(clContent, root)
		contentView = root
		isFocusable = true
		isOutsideTouchable = false
		setBackgroundDrawable(ContextCompat.getDrawable(activity, DrawableIds.bg_radius12_c1))
		elevation = ViewUtils.dpToPx(10)
		val point = Point()
		// If reading display metrics throws, a size of 1080×1920 pixels is used instead.
		try {
			activity.resources.displayMetrics.let {
				point.x = it.widthPixels
				point.y = it.heightPixels
			}
		} catch (e: Exception) {
			point.x = 1080
			point.y = 1920
		}
		// For example, if dpToPx(12) yields 36, a 1080-pixel-wide screen gives a width of 1044.
		width = point.x - ViewUtils.dpToPx(12).toInt()
		height = ViewGroup.LayoutParams.WRAP_CONTENT
		// Runs a FollowPopupLifecycleAction holding this popup, scoped to the activity's
		// lifecycleScope and lifecycle.
		LifecycleLauncher.launch(activity.lifecycleScope, activity.lifecycle, FollowPopupLifecycleAction(this, null))
		ViewUtils.setOnClick(clContent, UiActionFunction(this, 21))
	}

	/**
	 * The message names the missing id by its full resource name, read through the inflated view's
	 * resources.
	 */
	private fun missingView(p: View, i: Int): NullPointerException {
		return NullPointerException("Missing required view with ID: ${p.resources.getResourceName(i)}")
	}
}
