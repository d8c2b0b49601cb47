/*
 * Stores a news push locally once it has been shown. It takes the app's NewsDb and inserts a
 * PushNewsRecord stamped with the current time, then, for a video push only, also inserts a News
 * row. The push's string ids are parsed here. Any exception from the database is caught and goes
 * no further, so the caller never sees a failed insert.
 */
package push2

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PushNewsRecord

/**
 * After a news push was shown: it joins the pushed news that the notices tab lists (push_news_record); a pushed
 * video also joins the notices' video tab (news rows typed "resident_push").
 */
internal suspend fun afterFcmPushShown(handler: PushNotifyTask, push: FcmPush) {
    // A push whose newsId does not parse as a Long, including an empty one, returns here before
    // the database is opened.
    val newsId = push.newsId.toLongOrNull() ?: return
    try {
        val db = NewsDb.getInstance(NewsApplication.getContext())
        db.getPushNewsDao().insert(
            PushNewsRecord(
                newsId = newsId, title = push.title, content = push.content, imgUrl = push.imgUrl,
                commentCount = push.commentCount, newsType = push.newsType.toString(), type = push.noticeType,
                pushShowTime = System.currentTimeMillis(), objType = push.objType.toLongOrNull() ?: 0
            )
        )
        // A missing or non-numeric objType parses to null, so such a push never counts as a video.
        if (push.objType.toIntOrNull() == ObjTypeEnum.Video.type) {
            db.getPreferenceDao().insertNews(News().apply {
                this.newsId = newsId
                title = push.title
                content = push.content
                imgUrl = push.imgUrl
                orgImgUrl = push.imgUrl
                commentCount = push.commentCount
                objType = ObjTypeEnum.Video.type
                // This type and the show time as publishTime are what mark the row as a pushed
                // video and not a saved article.
                type = "resident_push"
                publishTime = System.currentTimeMillis()
            })
        }
    } catch (e: Exception) {
        e.toString()
    }
}
