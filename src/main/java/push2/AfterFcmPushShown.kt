package push2

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushNewsRecord

/** After a news push was shown: it joins the pushed news that the notices tab lists (push_news_record). */
internal suspend fun afterFcmPushShown(handler: PushNotifyTask, push: FcmPush) {
    val newsId = push.newsId.toLongOrNull() ?: return
    try {
        NewsDb.getInstance(NewsApplication.getContext()).getPushNewsDao().insert(
            PushNewsRecord(
                newsId = newsId, title = push.title, content = push.content, imgUrl = push.imgUrl,
                commentCount = push.commentCount, newsType = push.newsType.toString(), type = push.noticeType,
                pushShowTime = System.currentTimeMillis(), objType = push.objType.toLongOrNull() ?: 0
            )
        )
    } catch (e: Exception) {
        e.toString()
    }
}
