package com.telrenia.android.localnews.model

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.res2.DrawableIds

/** A lottery result to tell the user about (title and text of the notification). */
data class LotteryItemMessage(
    val title: String = "",
    val content: String = ""
) {
    /** Shows the message as a notification, when the user allows notifications. */
    fun pushMessage(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(CHANNEL_ID).build()
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(DrawableIds.ic_notice)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .build()
        try {
            manager.notify(title.hashCode(), notification)
        } catch (e: SecurityException) {
            e.toString()
        }
    }

    companion object {
        private const val CHANNEL_ID = "lottery"
    }
}
