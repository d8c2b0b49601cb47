/*
 * A frame layout whose action tip, reached through binding, runs a caller's click callback;
 * binding must be assigned before setActionView, or the lateinit access throws.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import databinding.ElectionDiscussEmptyBinding
import app.callbacks.UiActionHandler
import app.dimen.ViewUtils

class ActionTipView : FrameLayout {
    lateinit var binding: ElectionDiscussEmptyBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setActionView(onclickListener: () -> Unit) {
        ViewUtils.setOnClick(binding.actionTip, UiActionHandler(onclickListener, 6))
    }
}
