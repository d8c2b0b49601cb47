package app.notice

import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SearchVideoBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.notice.PushNoticeVideoFragment

/** The pushed videos grid: the notification switch row takes the whole width, each video one cell. */
class GridSpanSizeLookup(private val fragment: PushNoticeVideoFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (fragment.adapter.getItemViewType(position) != R.layout.item_news_notice) return 1
        val grid = (fragment.binding as? SearchVideoBinding)?.recyclerView?.layoutManager as? GridLayoutManager
        return grid?.spanCount ?: 1
    }
}
