/*
 * Empties the related-news table through the fragment's lazily created database, then reloads push
 * news with -1 passed as the id.
 */
package app.notice

import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment

fun PushNewsFragment.cleanPushNorNews(){
    newsDbLazy.value.getRelateNewsDao().clearAll()
    loadPushNews(-1)
}
