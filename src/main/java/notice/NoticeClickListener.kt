package notice

import android.view.View

/** A tap on a whole list row ([ClickableHolder][feed.holder.ClickableHolder] hands on its root view). */
fun interface NoticeClickListener {
    fun onClick(view: View)
}
