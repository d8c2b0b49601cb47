/*
 * Turns one FCM news push into a shown notification. It first loads the images for either the
 * message-style layout or the picture layout. Comment pushes are then built by
 * NotificationManagerHelper, and all other pushes by a NotificationCompat builder here. On success
 * it posts the notification, appends and persists the push result, fires show events and launches
 * follow-up coroutines. On failure it logs NotificationErrCode's current code and calls the
 * handler's failure callback. NotificationErrCode is read only when building fails and is reset
 * after each success.
 */
package push2

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.CacheStore
import app.dimen.CircleTransformation
import app.dimen.CountFormatter
import app.dimen.NotificationChannelHelper
import app.dimen.NotificationImages
import app.dimen.TimeUtils
import app.dimen.ViewUtils
import app.res2.DrawableIds
import app.res2.StringRes
import app.user.UserCenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushResult
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.telrenia.android.localnews.network.event.NewsletterEvent
import errors.NotificationErrCode
import kotlinx.coroutines.launch
import push.NotificationIntents
import push.NotificationManagerHelper

/**
 * Image loading here is blocking (Glide submit().get()), so callers should run this on a
 * background dispatcher. The pushResults list is mutated in place and then persisted as a whole.
 */
internal suspend fun pushNewsCoroutine(
    push: FcmPush,
    config: PushConfig,
    eventFun: String,
    pushResults: ArrayList<PushResult>,
    handler: PushNotifyTask,
    fallbackConfig: PushConfig,
    tag: String,
) {
    // The branches below assign these; the later style choice depends on which ones are null.
    var notificationBitmap: Bitmap?
    var largeIconBitmap: Bitmap?
    val imageUri: Uri?
    val notifyId = push.noticeId
    // Copies the id into mNoticeId before building, so helpers that receive the push see the same
    // id that is later passed to showNotification.
    push.mNoticeId = notifyId
    // In message style, the push's mediaIcon becomes the sender avatar, and no large icon is set.
    // The article image is saved to a Uri so it can be attached to a message.
    if (push.isMessageStyle) {
        val context = NewsApplication.getContext()
        notificationBitmap = NotificationImages.loadRoundedBitmap(
            ViewUtils.dpToPx(50).toInt(),
            ViewUtils.dpToPx(50).toInt(),
            ViewUtils.dpToPx(25).toInt(),
            context, push.mediaIcon
        )
        largeIconBitmap = null
        // The article image falls back to tsfImgUrl when imgUrl yields no bitmap; imageUri stays
        // null only if both fail.
        var bigBitmap: Bitmap? = NotificationImages.loadBitmap(
            0, ViewUtils.dpToPx(96f).toInt(), 20,
            context, push.imgUrl
        )
        if (bigBitmap == null) {
            val tsfImgUrl = push.tsfImgUrl
            bigBitmap = NotificationImages.loadBitmap(
                0, ViewUtils.dpToPx(96f).toInt(), 20,
                context, tsfImgUrl
            )
        }
        // The saved file is keyed by push id and timestamp, for example pushId "a1" with timestamp
        // 1700 gives "a1_1700", so repeated pushes of the same id do not share a file.
        val key = push.pushId + "_" + push.timestamp
        if (bigBitmap == null) {
            imageUri = null
        } else {
            imageUri = NotificationImages.saveToUri(context, bigBitmap, key)
        }
    } else {  // 其他
        val context = NewsApplication.getContext()
        // In the picture layout, the big picture and the large icon are loaded separately at their
        // own sizes. Each falls back to tsfImgUrl on its own, so one can be present while the
        // other is null.
        notificationBitmap = NotificationImages.loadBitmap(
            ViewUtils.dpToPx(344f).toInt(),
            ViewUtils.dpToPx(180f).toInt(),
            16, context, push.imgUrl
        )
        if (notificationBitmap == null) {
            notificationBitmap = NotificationImages.loadBitmap(
                ViewUtils.dpToPx(344f).toInt(),
                ViewUtils.dpToPx(180f).toInt(),
                16, context, push.tsfImgUrl
            )
        }
        var smallIconBitmap = NotificationImages.loadBitmap(
            ViewUtils.dpToPx(50).toInt(),
            ViewUtils.dpToPx(50).toInt(),
            16, context, push.imgUrl
        )
        if (smallIconBitmap == null) {
            smallIconBitmap = NotificationImages.loadBitmap(
                ViewUtils.dpToPx(50).toInt(),
                ViewUtils.dpToPx(50).toInt(),
                16, context, push.tsfImgUrl)
        }
        largeIconBitmap = smallIconBitmap
        imageUri = null
    }
    // Comment pushes are noticeType "3" with group "4" or "9"; every other combination uses the
    // generic builder below.
    val notification: Notification? = if (push.noticeType == "3" &&
        (push.group == "4" || push.group == "9")) {     // 评论push
        val commentators = push.commentorListFromJson
        val userBitmaps = arrayOfNulls<Bitmap>(commentators?.size ?: 0)
        // Each non-empty avatar is fetched synchronously through Glide with a rounding
        // transformation. A failed load is caught and leaves that slot null, so one bad avatar
        // does not stop the notification.
        push.commentorListFromJson?.forEachIndexed { index, commentator ->
            if (commentator.avatar.isEmpty()) {
                commentator.avatar
                userBitmaps[index] = null
            } else {
                var bitmap: Bitmap? = null
                val application = NewsApplication.getContext()
                val image = commentator.avatar
                val width: Int = ViewUtils.dpToPx(20).toInt()
                val height: Int = ViewUtils.dpToPx(20).toInt()
                try {
                    val radius = ViewUtils.dpToPx(45f)
                    val transformation = CircleTransformation()
                    transformation.bitmapPool = Glide.get(application).bitmapPool
                    transformation.radius = radius
                    transformation.topLeft = true
                    transformation.topRight = true
                    transformation.bottomLeft = true
                    transformation.bottomRight = true
                    val options = RequestOptions().transform(transformation)
                    bitmap = Glide.get(application).requestManagerRetriever
                        .get(application)
                        .asBitmap()
                        .load(image)
                        .apply(options)
                        .submit(width, height).get()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                commentator.avatar
                userBitmaps[index] = bitmap
            }
        }
        val context = NewsApplication.getContext()
        // This call sits outside any try block, so an exception thrown while building the comment
        // notification leaves the function instead of taking the failure path below.
        NotificationManagerHelper.buildCommentNotification(
            context, push, notificationBitmap,
            config, eventFun, largeIconBitmap
        )
    } else {    // 其他归为一类
        // Any exception while building turns the result into null, which the failure path below
        // handles.
        try {
            val context = NewsApplication.getContext()
            val showExpand = push.noticeType == "9"
            val commentCount = push.commentCount
            // The label switches at ten comments: a count of 12 shows the formatted total, while 9
            // shows the plain add-comment label.
            val showCount = commentCount >= 10
            // Maps the event function to the event code carried by the open and comment intents;
            // any unlisted name gets 30003.
            val pushEventCode = when (eventFun) {
                "DeepLink_Local" -> 30011
                "News_coustom" -> 30014
                "New_News_EditNews" -> 30014
                "New_Video" -> 30019
                else -> 30003
            }
            val notifyId = push.noticeId
            val pushTitle = NotificationManagerHelper.getPushTitle(push)
            val moreText: String = if (showCount) {
                val commentCountText = CountFormatter.formatCount(push.commentCount)
                context.getString(
                    StringRes.App_Comment_Total,
                    commentCountText
                )
            } else {
                context.getString(
                    StringRes.App_Comment_Add
                )
            }
            val notInterestedText = context.getString(
                StringRes.App_Not_Interested
            )
            NotificationManagerHelper.getNotificationManager(
                NewsApplication.getContext()
            )
            // The channel ids come from config, and useHighChannel decides which of the two is
            // used.
            val channelId = if (NotificationManagerHelper.useHighChannel(config)) {
                NotificationChannelHelper.getHighChannelId(config)
            } else {
                NotificationChannelHelper.getDefaultChannelId(config)
            }
            val openNewsIntent: PendingIntent =
                NotificationIntents.createOpenIntent(context, pushEventCode, 0, push, eventFun)
            val cancelIntent: PendingIntent =
                NotificationIntents.createCancelIntent(context, notifyId)
            val expandIntent: PendingIntent =
                NotificationIntents.createCommentIntent(
                    context, pushEventCode, push,
                    eventFun
                )
            // The not-interested action uses event code 30024 with kind 7 for New_Video pushes and
            // 6 for all others.
            val kindCode = if (eventFun == "New_Video") 7 else 6
            val deleteIntent: PendingIntent =
                NotificationIntents.createOpenIntent(
                    context, 30024, kindCode, push, eventFun
                )
            val isMessageStyle = push.isMessageStyle
            val builder = NotificationCompat.Builder(
                context, channelId
            )
            // 2 is NotificationCompat's maximum priority value.
            builder.setPriority(2)
            builder.setSmallIcon(DrawableIds.ic_notice)
            builder.setColor(NotificationManagerHelper.getAccentColor(context))
            val currentUser = UserCenter.getUser()
            var silenced = false
            // silent inside the user's do-not-disturb hours
            if (currentUser != null && currentUser.dndMode == 1) {
                val daySeconds = TimeUtils.getSecondsOfDay()
                // The window covers seconds 82800 to 86399 and 0 to 25199 of the day. For example,
                // 84000 (23:20) is silenced, while 25200 (07:00) is not.
                if (82800L <= daySeconds && daySeconds < 86400L || 0L <= daySeconds && daySeconds < 25200L) {
                    silenced = true
                    builder.setSilent(true)
                }
            }
            // config.isSilentPush also silences the push; the silenced check only stops setSilent
            // from being called twice.
            if (!silenced && config.isSilentPush) {
                builder.setSilent(true)
            }
            // The group key includes the notice id, so each push forms its own group rather than
            // stacking with others.
            builder.setGroup("push_news_$notifyId")
            builder.setTicker(pushTitle)
            if (isMessageStyle) {
                // The shortcut id links the Person key, the builder and the delete intent to one
                // conversation. shortcutCleanupCoroutine removes that shortcut after the
                // notification is shown.
                val shortcutId = NotificationManagerHelper.createShortcut(
                    context, push.noticeType,
                    push.userId, pushTitle,
                    notificationBitmap
                )
                val user = Person.Builder()
                user.setKey(shortcutId)
                    .setName(pushTitle)
                    .setImportant(true)
                // With no avatar bitmap, the app logo stands in as the sender icon.
                if (notificationBitmap == null) {
                    val logoIcon =
                        IconCompat.createWithResource(context, DrawableIds.ic_logo)
                    user.setIcon(logoIcon)
                } else {
                    val bitmapIcon = IconCompat.createWithBitmap(notificationBitmap)
                    user.setIcon(bitmapIcon)
                }
                val itemUser = user.build()
                val messageStyle = NotificationCompat.MessagingStyle(itemUser)
                messageStyle
                    .setGroupConversation(false)
                    .setConversationTitle(pushTitle)
                messageStyle.addMessage(
                    NotificationCompat.MessagingStyle.Message(
                        push.title,
                        System.currentTimeMillis(),
                        itemUser
                    )
                )
                // A second message carries the saved image through setData, so the picture appears
                // inside the conversation; without imageUri only the text message is shown.
                if (imageUri != null) {
                    val imageMessage = NotificationCompat.MessagingStyle.Message(
                        push.title,
                        System.currentTimeMillis(),
                        itemUser
                    )
                    imageMessage.setData("image/", imageUri)
                    messageStyle.addMessage(imageMessage)
                }
                builder.addPerson(itemUser)
                builder.setCategory("msg")
                    .setShortcutId(shortcutId)
                    .setStyle(messageStyle)
                // Dismissing a message-style push goes through the shortcut-aware delete intent
                // rather than cancelIntent.
                builder.setDeleteIntent(
                    NotificationIntents.createShortcutDeleteIntent(context, notifyId, shortcutId)
                )
            } else {
                builder.setContentText(pushTitle)
                    .setContentTitle(push.title)
                if (largeIconBitmap != null) {
                    builder.setLargeIcon(largeIconBitmap)
                }
                // BigTextStyle is used when no picture loaded. BigPictureStyle clears bigLargeIcon
                // so the large icon is hidden once the notification is expanded.
                if (notificationBitmap == null) {
                    builder.setStyle(NotificationCompat.BigTextStyle())
                } else {
                    val expanded = NotificationCompat.BigPictureStyle()
                    expanded.bigPicture(notificationBitmap)
                        .bigLargeIcon(null as Bitmap?)
                    builder.setStyle(expanded)
                }
                builder.setDeleteIntent(cancelIntent)
            }
            // Both action buttons and the content intent are added in either style.
            builder.addAction(0, moreText, expandIntent)
                .addAction(0, notInterestedText, deleteIntent)
                .setContentIntent(openNewsIntent)
            val built = builder.build()
            // FLAG_ONGOING_EVENT is set on the built Notification, not through the builder, so it
            // is applied after build().
            if (config.isResident) {
                // An ongoing notification stops the user from swiping resident pushes away.
                built.flags = built.flags or Notification.FLAG_ONGOING_EVENT
            }
            built
        } catch (e: Throwable) {
            e.toString()
            null
        }
    }
    // A null notification here comes from the catch above; the error code reported is whatever
    // NotificationErrCode holds at this point.
    if (notification == null) {
        push.pushId
        pushResults.size
        Analytics.logEvent(
            "Sum_FcmPush_ShowFail",
            "Type", eventFun,
            "PushID", push.pushId,
            "Code", NotificationErrCode.code.toString()
        )
        handler.onShowFailed()
        return
    }
    // Reset only on success, so a later failure does not report a stale code.
    NotificationErrCode.reset()
    NotificationManagerHelper.showNotification(notifyId, notification)
    // The whole list, including earlier results, is written back under the cache key after each
    // shown push.
    pushResults.add(PushResult(push.newsId, push.newsEvent))
    CacheStore.put("key_push_result_list", pushResults)
    // Follow-up bookkeeping receives fallbackConfig, not config, together with the last-show-time
    // key.
    handler.localPushTask.afterPushToDo(
        push.noticeType, fallbackConfig,
        "key_fcm_push_last_show_time", eventFun,
        notifyId, notification
    )
    NewsletterEvent.onShowEvent(
        push.newsId.toLong(),
        push.resId.toInt(), "normal_push2"
    )
    // noticeType 15, 16 and 17 also raise the media news show event.
    if (push.noticeType == "15" || push.noticeType == "16" || push.noticeType == "17")
        MediaNewsEvent.onMediaNewsEvent("show", push)
    // noticeType "9" or group "3" or "9" also raise the custom news show event; a push can match
    // both this and the media check.
    if (push.noticeType == "9" || push.group == "3" || push.group == "9")
        CoustomNewsPushEvent.onPushEvent("show", push.newsId)
    push.pushId
    pushResults.size
    // Launched without waiting, so this function returns before afterFcmPushShown finishes.
    AppDispatchers.appScope.launch {
        afterFcmPushShown(handler, push)
    }
    // Cleanup runs only for message-style pushes, which set a shortcut id on the notification.
    if (push.isMessageStyle) {
        AppDispatchers.defaultScope.launch {
            shortcutCleanupCoroutine(notification)
        }
    }
}
