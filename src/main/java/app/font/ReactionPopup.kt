package app.font

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.dimen.ViewUtils
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.getEmojiEventName

/**
 * The reaction picker of a feed row's like button (InteractionView, share.image.ClickDispatcher 11):
 * one choice per DockEmojiEnum, named by its reaction; a pick goes to the listener and closes it.
 */
class ReactionPopup(private val context: Context) : PopupWindow(context) {

    fun show(anchor: View, listener: (DockEmojiEnum) -> Unit) {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        val padding = ViewUtils.dpToPx(8).toInt()
        for (emoji in DockEmojiEnum.values()) {
            row.addView(TextView(context).apply {
                text = emoji.getEmojiEventName()
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    listener(emoji)
                    dismiss()
                }
            })
        }
        contentView = row
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        showAsDropDown(anchor)
    }
}
