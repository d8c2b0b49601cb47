package ui.factory

import android.widget.PopupWindow
import app.res2.DrawableIds
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity

/** The past activities' list closed: the card's indicator points down again. */
class ActivityDismissListener(private val activity: HistoryTaskRankingListActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.binding.ivHistoryIndicator.setImageResource(DrawableIds.icon_line_arrow_lower_small)
    }
}
