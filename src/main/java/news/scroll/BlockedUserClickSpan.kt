package news.scroll

import android.text.style.ClickableSpan
import android.view.View
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

/** The "add" link in the top news tab's desk-widget tip: adds the top news widget. */
class BlockedUserClickSpan(private val fragment: TopNewsFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        DeskWidgetHelper.addWidget(fragment.requireActivity(), DeskWidgetHelper.WidgetType.TopNews)
    }
}
