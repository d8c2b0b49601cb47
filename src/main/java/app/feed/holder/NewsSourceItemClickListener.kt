/*
 * Forwards a source click to a NewsViewHolder2 through its onClickLister callback, tagged
 * CLICK_SOURCE with the bound news; a null view throws.
 */
package app.feed.holder

import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News

class NewsSourceItemClickListener(val holder: NewsViewHolder2, val news: News) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        holder.onClickLister.invoke(v!!, news, ClickEvent.CLICK_SOURCE)
    }
}
