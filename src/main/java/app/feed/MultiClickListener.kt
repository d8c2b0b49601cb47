/*
 * A click listener whose type picks the action and how target and owner are cast. Type 0 reports a
 * city selection to the CityListAdapter's listener, throttled by ViewUtils.isFastClick. Type 1 and
 * any other value mark a News item read, refresh the holder's read state and forward the click as
 * CLICK_NEW, differing only in holder class.
 */
package app.feed

import android.view.View
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import feed.holder.NewsItemHolder
import feed.holder.NewsItemViewHolder

class MultiClickListener(
    val type: Int,
    val target: Any,
    val owner: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (ViewUtils.isFastClick()) return
                (target as CityListAdapter).cityListener.onCitySelected(true, owner as City)
            }
            1 -> {
                val data = target as News
                data.isRead = 1
                val holder = owner as NewsItemViewHolder
                holder.bindNewsState(data)
                holder.onClickListener.invoke(v, data, ClickEvent.CLICK_NEW)
            }
            else -> {
                val data = target as News
                data.isRead = 1
                val holder = owner as NewsItemHolder
                holder.bindStatus(data)
                holder.onClickListener.invoke(v, data, ClickEvent.CLICK_NEW)
            }
        }
    }
}
