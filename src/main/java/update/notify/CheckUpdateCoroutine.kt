/*
 * Runs a once-per-day update check: when UpdateCheckUtil.isUpdateCheckDue allows it, a version
 * request goes through NewsApiHolder.fetchWithRetry, and the resulting VersionResp drives
 * everything else inside the callback. The callback re-checks the gate and records the check time.
 * It then either cancels the update notification, or stores force-update and launch data and
 * builds a high-priority notification whose tap target depends on the reminder type. Posting and
 * cancelling both use notification id 10000, so each run replaces or removes the single update
 * notification. Before posting, a launcher badge of 1 is set by a route chosen from the device
 * brand.
 */
package update.notify

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import app.config.MmkvConfig
import app.notification.NotificationChannelInitializer
import app.dimen.AppLinkOpener
import app.dimen.BadgeUtil
import app.dimen.CacheStore
import app.dimen.NetworkUtils
import app.dimen.NotificationChannelHelper
import app.dimen.NotificationColorHelper
import app.dimen.TimeUtils
import app.main.listeners.ColorRes
import request.RetryConfig
import app.repository.weather.ChannelErrorHandler
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.splash.ChannelSetup
import app.support.AppHelper
import app.user.NewsApiHolder
import app.user.UserCenter
import app.util.appendLong
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import androidx.core.app.NotificationCompat
import java.util.Locale
import kotlinx.coroutines.flow.Flow

suspend fun checkUpdate() {
        // The gate is checked before any network work; it reads the two values the callback
        // writes, so a completed callback blocks further checks for at least 24 hours and until
        // the calendar date changes.
        if (UpdateCheckUtil.isUpdateCheckDue()) {
            val request = AppHelper.fetchAsFlow(NewsApiHolder, ChannelSetup<Flow<com.telrenia.android.localnews.network.rsp.BaseResponse<VersionResp>>?>(3))

            // Retries are on and CheckUpdateResultMapper is the error filter; the check time is
            // written only inside the callback, so a request that never reaches it leaves the gate
            // open for the next call.
            val config = RetryConfig(shouldRetry = true, errorFilter = CheckUpdateResultMapper())
            NewsApiHolder.fetchWithRetry(request, config, ChannelErrorHandler(1)) { checkUpdateResult: VersionResp ->
                // 回调时再次确认是否需要处理，避免重复提醒
                if (UpdateCheckUtil.isUpdateCheckDue()) {
                    // The time is saved before hasNewVersion is looked at, so a response with no
                    // update still counts as the day's check; the two keys match the names
                    // isUpdateCheckDue reads, one as epoch millis and one as a formatted date.
                    CacheStore.put(System.currentTimeMillis(), "last_check_update_time_show")
                    CacheStore.putString("last_check_update_time",
                        TimeUtils.formatDate(System.currentTimeMillis()))
                    // No new version cancels any update notification still showing; a new version
                    // with null info does nothing at all.
                    if (checkUpdateResult.hasNewVersion()) {
                        checkUpdateResult.info?.let { info->
                            if (info.showNotice()) {
                                // The title goes through a Bundle so that the getString default
                                // further down can stand in when info.title is null.
                                val bundle = Bundle()
                                bundle.putString("bundle_key_title", info.title)
                                // A full-force update stores the whole info under
                                // key_force_update_version; any other update removes that key, and
                                // a failed removal is swallowed so the notification still goes
                                // out.
                                if (info.isFullForce) {
                                    CacheStore.put(info, "key_force_update_version")
                                } else {
                                    try {
                                        MMKV.defaultMMKV().removeValueForKey("key_force_update_version")
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                }
                                NewsApplication.getContext()
                                // Null or empty pkg and scn both become an empty string, and that
                                // empty string is still written, so a stale value from an earlier
                                // update is overwritten rather than kept.
                                var packageName = if (!info.pkg.isNullOrEmpty()) info.pkg else ""
                                val splashClassName = if (!info.scn.isNullOrEmpty()) info.scn else ""
                                if (TextUtils.isEmpty(packageName)) {
                                    packageName = ""
                                }
                                if (!TextUtils.isEmpty("key_force_update_pkg")) {
                                    try {
                                        // Write errors are swallowed and the notification path
                                        // continues regardless.
                                        MmkvConfig.getMmkv().encode("key_force_update_pkg", packageName)
                                    } catch (e: Throwable) {
                                    }
                                }
                                var splashValue = ""
                                if (!TextUtils.isEmpty(splashClassName)) {
                                    splashValue = splashClassName
                                }
                                if (!TextUtils.isEmpty("key_splash_class_name")) {
                                    try {
                                        MmkvConfig.getMmkv().encode("key_splash_class_name", splashValue)
                                    } catch (e: Throwable) {
                                    }
                                }
                                // Channel setup runs even if the network check below fails; with
                                // no network nothing is posted, yet the check time is already
                                // saved, so that day's notice is skipped.
                                NotificationChannelInitializer.initialize(NewsApplication.getContext())
                                if (NetworkUtils.isNetworkAvailable(NewsApplication.getContext())) {
                                    val context = NewsApplication.getContext()
                                    val manager = NotificationManagerCompat.from(context)
                                    // If the chosen branch throws, pendingIntent stays null and
                                    // the notification is posted with no tap action.
                                    var pendingIntent: PendingIntent? = null
                                    // reminderType picks the tap target: 1 opens info.directUrl
                                    // with ACTION_VIEW, 2 uses the intent
                                    // AppLinkOpener.buildIntent gives for this app's package, and
                                    // any other value opens MainActivity.pushIntent.
                                    if (info.reminderType == 1) {
                                        val url = info.directUrl

                                        try {
                                            // All three branches share request code 30009 with
                                            // FLAG_UPDATE_CURRENT, so a later check updates the
                                            // extras of the existing PendingIntent instead of
                                            // creating another; FLAG_IMMUTABLE is added only on
                                            // API 31 and later, where a mutability flag is
                                            // required.
                                            pendingIntent = PendingIntent.getActivity(
                                                context,
                                                30009,
                                                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                                                        PendingIntent.FLAG_UPDATE_CURRENT,
                                            )
                                        } catch (e: Throwable) {
                                            e.printStackTrace()
                                        }
                                    } else if (info.reminderType == 2) {
                                        try {
                                            AppLinkOpener.buildIntent(context, context.packageName)
                                            pendingIntent = PendingIntent.getActivity(
                                                context,
                                                30009,
                                                AppLinkOpener.buildIntent(
                                                    context,
                                                    context.packageName
                                                ),
                                                PendingIntent.FLAG_UPDATE_CURRENT or
                                                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                                            )
                                        } catch (e: Throwable) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        try {
                                            pendingIntent = PendingIntent.getActivity(
                                                context,
                                                30009,
                                                MainActivity.pushIntent(10000, 1, null, 0, 0, ""),
                                                PendingIntent.FLAG_UPDATE_CURRENT or
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                                            )
                                        } catch (e: Throwable) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // Bundle.getString with a default returns the default when the
                                    // stored value is null, so a response with no title shows the
                                    // App_Dialog_Update_Title text.
                                    val title: String =
                                        bundle.getString("bundle_key_title", context.getString(StringRes.App_Dialog_Update_Title))
                                    // The base layout is always filled; on API 31 and later a
                                    // second layout with the same text is built and used in its
                                    // place.
                                    val remoteViews =
                                        RemoteViews(context.packageName, LayoutIds.layout_update_notification)
                                    remoteViews.setTextViewText(ViewIds.tv_content, title)
                                    var remoteViews12: RemoteViews? = null
                                    if (Build.VERSION.SDK_INT >= 31) {
                                        remoteViews12 = RemoteViews(
                                            context.packageName,
                                            LayoutIds.layout_update_notification_12
                                        )
                                        remoteViews12.setTextViewText(ViewIds.tv_content, title)
                                    }
                                    // Below API 29 the text color from NotificationColorHelper is
                                    // set explicitly on both views; from 29 on, the layout's own
                                    // colors are left unchanged.
                                    if (Build.VERSION.SDK_INT < 29) {
                                        remoteViews.setTextColor(ViewIds.tv_content, NotificationColorHelper.getInstance(context).textColor)
                                        if (remoteViews12 != null) {
                                            remoteViews12.setTextColor(ViewIds.tv_content, NotificationColorHelper.getInstance(context).textColor)
                                        }
                                    }
                                    // The channel is created right before the builder uses its id;
                                    // the mute flag comes from the current user and is false when
                                    // there is no user.
                                    val user = UserCenter.getUser()
                                    NotificationChannelHelper.createChannel(
                                        context, "update_push", "Update Push",
                                        NotificationManager.IMPORTANCE_HIGH,
                                        user?.isMute ?: false
                                    )
                                    val builder = NotificationCompat.Builder(context, "update_push")
                                    builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                                    builder.setSmallIcon(DrawableIds.ic_notice)
                                    builder.setColor(context.getColor(ColorRes.c5))
                                    // Silent is only set when the channel helper reports
                                    // notifications enabled.
                                    if (NotificationChannelHelper.isEnabled()) {
                                        builder.setSilent(true)
                                    }
                                    // forceUpdate == 0 is the non-forced case. Any other value
                                    // makes it ongoing and not auto-cancelled.
                                    builder.setOngoing(info.forceUpdate != 0)
                                    builder.setAutoCancel(info.forceUpdate == 0)
                                    // The sort key is built by appendLong from the current time
                                    // and the push_ prefix.
                                    builder.setSortKey(appendLong(System.currentTimeMillis(), "push_"))
                                     // On API 31 and later the same view serves as both the
                                     // collapsed and the expanded content; earlier versions get
                                     // only a collapsed custom view.
                                     if (Build.VERSION.SDK_INT >= 31 && remoteViews12 != null) {
                                         builder.setCustomBigContentView(remoteViews12)
                                         builder.setCustomContentView(remoteViews12)
                                     } else {
                                         builder.setCustomContentView(remoteViews)
                                     }
                                     builder.setContentIntent(pendingIntent)
                                     // The notification is built before the badge step because one
                                     // brand branch takes the built object.
                                     val notification = builder.build()
                                     try {
                                         // Each listed brand gets a badge count of 1 through its
                                         // own route; other brands get no badge, and any exception
                                         // in this block is dropped so posting still happens.
                                         when (Build.BRAND.lowercase(Locale.getDefault())) {
                                             "samsung" -> {
                                                 BadgeUtil.setSamsung(context)
                                             }
                                             "oppo" -> {
                                                 try {
                                                     val bundle = Bundle()
                                                     bundle.putInt("app_badge_count", 1)
                                                     // The count goes both as the arg string and in the
                                                     // extras under app_badge_count.
                                                     context.contentResolver.call(
                                                         Uri.parse("content://com.android.badge/badge"),
                                                         "setAppBadgeCount",
                                                         (1).toString(), bundle
                                                     )
                                                 } catch (ect: Exception) {
                                                     ect.printStackTrace()
                                                 }

                                             }
                                             "lenovo" -> {
                                                 try {
                                                     val bundle = Bundle()
                                                     // An empty shortcut id list is sent along with the
                                                     // count, with a null arg string.
                                                     val shortcutCustomId = ArrayList<String>()
                                                     bundle.putStringArrayList("app_shortcut_custom_id",
                                                         shortcutCustomId)
                                                     bundle.putInt("app_badge_count", 1)
                                                     val uri = Uri.parse("content://com.android.badge/badge")
                                                     context.contentResolver.call(
                                                         uri,
                                                         "setAppBadgeCount",
                                                         null, bundle
                                                     )
                                                 } catch (ect: Exception) {
                                                     ect.printStackTrace()
                                                 }

                                             }
                                             "honor" -> {
                                                 BadgeUtil.setHuawei(context)
                                             }
                                             "vivo" -> {
                                                 BadgeUtil.setVivo(context)
                                             }
                                             "zte" -> {
                                                 val componentName =
                                                     BadgeUtil.getZteComponent(context)
                                                 // The provider is called only when a component name
                                                 // was found; with none, no badge is set.
                                                 if (!TextUtils.isEmpty(componentName)) {
                                                     val uri =
                                                         Uri.parse("content://com.android.launcher3.cornermark.unreadbadge")
                                                     val extra = Bundle()
                                                     extra.putInt("app_badge_count", 1)
                                                     extra.putString(
                                                         "app_badge_component_name",
                                                         componentName
                                                     )
                                                     context.contentResolver
                                                         .call(
                                                             uri,
                                                             "setAppUnreadCount",
                                                             null,
                                                             extra
                                                         )
                                                 }
                                             }
                                             "htc" -> {
                                                 BadgeUtil.setHtc(context)
                                             }
                                             "huawei" -> {
                                                 BadgeUtil.setHuawei(context)
                                             }
                                             "sony" -> {
                                                 BadgeUtil.setSony(context)
                                             }
                                             "xiaomi" -> {
                                                 BadgeUtil.setXiaomi(context, notification)
                                             }
                                         }
                                     } catch (e: Exception) {
                                     }
                                     // A forced update also sets FLAG_ONGOING_EVENT directly on
                                     // the built Notification, matching setOngoing above, just
                                     // before posting.
                                     if (info.forceUpdate != 0) {
                                         notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                                     }
                                     // Id 10000 is the same id
                                     // UpdateCheckUtil.cancelUpdateNotification cancels, so each
                                     // post replaces the previous update notification.
                                     manager.notify(
                                         10000,
                                         notification
                                     )
                                 }
                             } else {
                                 checkUpdateResult.info?.version
                                 UpdateCheckUtil.cancelUpdateNotification()
                             }
                        }

                    } else {
                        UpdateCheckUtil.cancelUpdateNotification()
                    }
                }
            }
        }
    }
