package app.dimen

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

// The extension forms of ViewUtils that callers use. Every click form is the throttled click of
// ViewUtils.setOnClick.

fun View.click(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.onClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.singleClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.throttleClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.bindClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setOnClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setClickListener(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setOnSingleClickListener(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setSingleClickListener(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setOnSingleClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.onSingleClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.singleOnClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.clickWithCooling(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.clickWithTrigger(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.clicks(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.safeClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setOnSafeClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.onSafeClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setSafeClickListener(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.onDebouncedClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setDebouncingOnClickListener(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setDebouncedClickListener(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.clickAction(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.setClickAction(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)
fun View.viewActionClick(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)

fun isFastClick(): Boolean = ViewUtils.isFastClick()

/** This many dp in pixels. */
val Number.dp: Float
    get() = ViewUtils.dpToPx(this)

val Number.px: Float
    get() = ViewUtils.dpToPx(this)

val Number.pt: Float
    get() = ViewUtils.dpToPx(this)

fun Number.toDp(): Float = ViewUtils.dpToPx(this)

fun dp(value: Number): Float = ViewUtils.dpToPx(value)
fun dpToPx(value: Number): Float = ViewUtils.dpToPx(value)
fun dp2px(value: Number): Float = ViewUtils.dpToPx(value)
fun dpToPxFromInt(value: Int): Float = ViewUtils.dpToPx(value)

val Context.screenSize: Point
    get() = ViewUtils.getScreenSize(this)

fun screenSize(context: Context): Point = ViewUtils.getScreenSize(context)

fun showToast(@StringRes resId: Int) = ViewUtils.showToast(resId)
fun showToast(text: CharSequence?) = ViewUtils.showToast(text)
@JvmName("showToastOf")
fun CharSequence.showToast() = ViewUtils.showToast(this)
@JvmName("showToastOf")
fun Int.showToast() = ViewUtils.showToast(this)
fun toast(text: CharSequence?) = ViewUtils.showToast(text)
fun toast(@StringRes resId: Int) = ViewUtils.showToast(resId)

/** Shows this string resource as a toast. */
fun Int.track() = ViewUtils.showToast(this)

fun Activity.hideKeyBoard() = ViewUtils.hideKeyboard(this)
fun Activity.hideSoftKeyboard() = ViewUtils.hideKeyboard(this)
fun hideSoftInput(activity: Activity) = ViewUtils.hideKeyboard(activity)

/** See [ViewUtils.isVisible]: a refresh layout's refreshing, any other view's showing on screen. */
fun View.isViewVisible(): Boolean = ViewUtils.isVisible(this)
fun View.isViewShown(): Boolean = ViewUtils.isVisible(this)
fun View.isVisibleToUser(): Boolean = ViewUtils.isVisible(this)
fun View.isVisibleOnScreen(): Boolean = ViewUtils.isVisible(this)
fun View.isVisibleLocal(): Boolean = ViewUtils.isVisible(this)
fun View.isRefreshingNow(): Boolean = ViewUtils.isVisible(this)

fun scrollToPosition(recyclerView: RecyclerView, position: Int) = ViewUtils.scrollToPosition(recyclerView, position)
fun RecyclerView.scrollToItem(position: Int) = ViewUtils.scrollToPosition(this, position)
