/*
 * Clears the unread-notice badge. It clears unread notices in the database, sets the stored unread
 * count to zero, and raises the stored remind sequence to the view model's remindSeq.
 */
package app.home

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.tencent.mmkv.MMKV

class CleanNoticeBadgeTask(private val viewModel: MeViewModel) {

    suspend fun run() {
        viewModel.run {
            NewsDb.getInstance(NewsApplication.AppInstance.getContext()).getRelateNewsDao().clearUnreadNotices()
            try {
                MMKV.defaultMMKV().encode("unread_notice_count", 0L)
            } catch (e: Exception) {
                e.toString()
            }

            val checkNoticeRemindSeq =
                try {
                    MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }

            // The stored value only rises: stored 5 with remindSeq 8 writes 8, but stored 9 is
            // kept. A missing key or a failed read counts as 0.
            if (checkNoticeRemindSeq < remindSeq) {
                try {
                    MMKV.defaultMMKV().encode("check_notice_remind_seq", remindSeq)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }
}
