/*
 * Deletes all rows through getRelateNewsDao on the fragment's lazily created database, then
 * removes the fragment's hint notices.
 */
package app.notice

import com.telrenia.android.localnews.ui.home.notice.PushNoticeVideoFragment

class CleanPushVideoNewsCoroutine(private val fragment: PushNoticeVideoFragment) {
    fun invokeSuspend() {
        fragment.newsDbLazy.value.getRelateNewsDao().deleteAll()
        fragment.removeHintNotices()
    }
}
