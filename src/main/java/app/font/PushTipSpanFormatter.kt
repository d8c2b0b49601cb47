/*
 * A two-string function object. It puts locName into the push tip template, colors the first match
 * of locName with c5 and shows the result in the floating view's content text. The locPart
 * argument is not read.
 */
package app.font

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.main.listeners.ColorRes
import app.res2.StringRes
import com.telrenia.android.localnews.widget.NoticePermissionFloatingView

class PushTipSpanFormatter(val context: Context, val view: NoticePermissionFloatingView) : ((String, String) -> Unit) {
  override fun invoke(locPart: String, locName: String) {
    val tipString = String.format(
      context.getString(StringRes.App_FullPageNotification_PushTip4), locName
    )
    val span = SpannableStringBuilder(tipString)
    // indexOf finds the first match. If the formatted text were "Local news for Paris" and locName
    // "Paris", the span would cover 15 to 20.
    val startIndex = tipString.indexOf(locName, 0)
    val endIndex = startIndex + locName.length
    span.setSpan(
      ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.c5)),
      startIndex,
      endIndex,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    view.binding.tvContent.text = span
  }
}
