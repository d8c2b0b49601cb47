/*
 * Binds a notice row. markRead turns an unread notice into a read one: it updates the model,
 * clears the row background and hands a DAO update to a coroutine. The database instance is
 * obtained once, when the holder is created.
 */
package app.ui.holder

import app.dimen.CoroutineErrorHandler
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.NoticeItemBinding
import app.notice.NoticeClickHandler
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.Notice
import `is`.i_2
import `is`.z0_2

class NoticeHolder(val context: FragmentActivity, val binding: NoticeItemBinding, val onClickLister: NoticeClickHandler) : RecyclerView.ViewHolder(binding.root) {
    val newsDb: NewsDb

    init {
        val provider = NewsDb.NewsDbProvider
        NewsApplication.INIT_FLAG
        newsDb = provider.getInstance(NewsApplication.AppInstance.getContext())
    }

    fun markRead(notice: Notice) {
        // Already read notices are skipped, so repeated taps write nothing.
        if (!notice.alreadyRead()) {
            notice.markRead()
            binding.itemLayout.setBackgroundColor(0)
            val dispatcher = z0_2.b
            // Persist the read state off the main thread
            i_2.c(t0.d_2.f(dispatcher, dispatcher, CoroutineErrorHandler), null, null, {
                newsDb.getNewestNewsDao().markAsRead(notice.id)
            }, 3)
        }
    }
}
