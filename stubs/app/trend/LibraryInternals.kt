// Adapter for served libraries' members under the shrunk names app.trend's merged lambdas call (material's
// TextInputLayout, BottomSheetBehavior and SideSheetBehavior, androidx.customview's ViewDragHelper, media3's DefaultTimeBar, Player and TrackSelectionParameters): each hands
// on to the real member, private ones by reflection.
package app.trend

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.ui.DefaultTimeBar
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout

private fun timeBarField(name: String) = DefaultTimeBar::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The text field inside the layout. */
internal val TextInputLayout.w: EditText
    get() = editText!!

/** The bar's touch bounds. */
internal val DefaultTimeBar.n: Rect
    get() = timeBarField("seekBounds").get(this) as Rect

/** The scrubber's scale animator. */
internal val DefaultTimeBar.a0: ValueAnimator
    get() = timeBarField("scrubberScalingAnimator").get(this) as ValueAnimator

/** The scrubber's scale (0 hidden, 1 shown). */
internal var DefaultTimeBar.b0: Float
    get() = timeBarField("scrubberScale").getFloat(this)
    set(value) = timeBarField("scrubberScale").setFloat(this, value)

/** Whether the scrubber's padding is dropped. */
internal var DefaultTimeBar.c0: Boolean
    get() = timeBarField("scrubberPaddingDisabled").getBoolean(this)
    set(value) = timeBarField("scrubberPaddingDisabled").setBoolean(this, value)

/** The player's track selection parameters. */
internal fun Player.f(): TrackSelectionParameters = trackSelectionParameters

/** Sets the player's track selection parameters. */
internal fun Player.d(parameters: TrackSelectionParameters) {
    trackSelectionParameters = parameters
}

/** A builder holding these parameters. */
internal fun TrackSelectionParameters.a(): TrackSelectionParameters.Builder = buildUpon()

/** Drops the track overrides of [trackType]. */
internal fun TrackSelectionParameters.Builder.b(trackType: Int): TrackSelectionParameters.Builder =
    clearOverridesOfType(trackType)

/** Ignores every text track selection flag but forced. */
internal fun TrackSelectionParameters.Builder.d(): TrackSelectionParameters.Builder =
    setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())

/** The built parameters. */
internal fun TrackSelectionParameters.Builder.a(): TrackSelectionParameters = build()

/** Whether the sheet's expanded height fits its content. */
internal fun BottomSheetBehavior<View>.G(fitToContents: Boolean) {
    isFitToContents = fitToContents
}

/** The sheet's collapsed height. */
internal fun BottomSheetBehavior<View>.H(peekHeight: Int) {
    this.peekHeight = peekHeight
}

/** Moves the sheet to [state]. */
internal fun BottomSheetBehavior<View>.I(state: Int) {
    this.state = state
}

private fun sideSheetField(name: String) = SideSheetBehavior::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The side sheet's drag helper. */
internal val SideSheetBehavior<*>.B: ViewDragHelper?
    get() = sideSheetField("viewDragHelper").get(this) as ViewDragHelper?

/** The side sheet's state. */
internal val SideSheetBehavior<*>.A: Int
    get() = state

/** Sets the side sheet's state without settling it. */
internal fun SideSheetBehavior<*>.x(state: Int) {
    SideSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, state)
}

/** Moves the settling view one step; true while it is still settling. */
internal fun ViewDragHelper.f(): Boolean = continueSettling(true)
