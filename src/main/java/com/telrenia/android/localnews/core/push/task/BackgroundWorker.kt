/*
 * Handles one push message passed to WorkManager as input data. doWork parses the key-value map
 * with PushTaskHandler.parse and branches on notice_type. Type 4 is published for logged-in users,
 * 33 goes to the blocked-user handler, and 34 and 35 go to the event handler. Every other type
 * first passes a duplicate check against a cached list of push ids, then analytics events, then
 * block and notification-switch checks, before a PushTaskHandler or PushNotifier send method is
 * chosen. NoticeTypeMapper supplies the label those send methods receive.
 */
package com.telrenia.android.localnews.core.push.task

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.user.UserCenter
import app.util.CollectionUtils
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.SafetyWarningMessage
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.event.FCMReceiverEvent
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV
import app.dimen.BlockUserHelper
import app.dimen.CacheStore
import app.dimen.NetworkUtils
import app.dimen.TimeUtils
import app.dimen.Analytics
import errors.NotificationErrCode as ErrorCodes
import weather.PushNotifier
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.TimeZone

public class BackgroundWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
	override fun doWork(): Result {
		val tn = Thread.currentThread().name
		val data = inputData
		// All input values are read as strings, and a missing notice_type makes the worker do
		// nothing while still reporting success.
		val params = data.keyValueMap as Map<String, String>
		// The lock on the class object keeps workers in one process from interleaving the read,
		// check and rewrite of the cached push-id list below.
		synchronized(BackgroundWorker::class.java) {
			val noticeType: String? = params.get("notice_type")
			// These three labels are computed before branching because only the FCMReceiverEvent
			// call further down uses them, and it needs them as strings.
			val isLogin = if (UserCenter.isLogin()) "1" else "0"
			val inForeground = if (AppConfig.isFrontDesk) "FrontDesk" else "BackStage"
			val isVertical = if (NewsApplication.isVertical) "Vertical" else "Horizontal"
			val push = PushTaskHandler.parse(params)
			if (noticeType != null) {
				when (noticeType) {
					"4" -> {
						val handler = PushTaskHandler.instance()
						// A type 4 push is dropped silently unless the user is logged in, the
						// sender is not blocked, and both title and content are non-empty.
						if (UserCenter.isLogin()) {
							if (!BlockUserHelper.isUserBlocked(push.userId) &&
								(push.title.isNotEmpty() && push.content.isNotEmpty())
							) {
								handler.publish(push)
							}
						}
					}
					"33" -> PushTaskHandler.handleBlockedUser(push)
					"34", "35" -> PushTaskHandler.handleEvent(push)
					else -> {
						val mmkv = MMKV.defaultMMKV()
						val pushIdListString = mmkv.decodeString("KEY_CACHE_PUSH_LIST")
						// A missing or empty cache starts an empty list. JSON that fails to parse
						// is reported to Crashlytics with the user and the raw string as custom
						// keys, then treated as empty, so a corrupt cache never stops the push.
						val cachedPushIds: List<String?> = if (TextUtils.isEmpty(pushIdListString)) {
							ArrayList()
						} else {
							val type: Type = object : TypeToken<ArrayList<String?>?>() {}.type
							val gson: Gson = f0_2.getGson()
							try {
								gson.fromJson(pushIdListString, type)
							} catch (e: Exception) {
								try {
									FirebaseCrashlytics.getInstance()
										.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
									FirebaseCrashlytics.getInstance().setCustomKey(
										"Data",
										"MMKV getArrayV2 key KEY_CACHE_PUSH_LIST, beanListString $pushIdListString, class ${String::class}"
									)
									FirebaseCrashlytics.getInstance().recordException(e)
								} catch (e: Exception) {
									e.toString()
								}
								ArrayList()
							}
						}
						val pushIdList = CollectionUtils.toArrayList(cachedPushIds)
						// A push that was already received is not handled again
						if (pushIdList.contains(push.pushId)) {
							// The duplicate still returns success, so WorkManager does not retry
							// it.
							return Result.success()
						}

						val pushId = push.pushId
						if (!pushId.isNullOrEmpty()) {
							// Only the most recent push ids are cached
							val maxSize = 10
							when {
								// For example, with 10 ids cached, the oldest at index 0 is
								// removed before the new id is appended, so the list stays at 10.
								// A null or empty push id is never cached, so such pushes are
								// never treated as duplicates.
								pushIdList.size >= maxSize -> {
									pushIdList.removeAt(0)
								}
							}
							pushIdList.add(pushId)
							CacheStore.put(pushIdList, "KEY_CACHE_PUSH_LIST")
						}
						TimeUtils.setLastTime(System.currentTimeMillis())
						val format = SimpleDateFormat("dd-MM-yyyy")
						format.timeZone = TimeZone.getDefault()
						val loadId = format.format(push.timestamp)
						NewsApplication.init()

						when (noticeType) {
							"30", "31", "5", "6", "7" -> {
							}
						}

						push.mediaId
						push.userId

						// The "arrive" event fires for notice type 9 or for push group 3 or 9,
						// whatever the notice type.
						if (noticeType == "9" ||
							push.group == "3" ||
							push.group == "9"
						) {
							CoustomNewsPushEvent.onPushEvent("arrive", push.newsId)
						}

						when (noticeType) {
							"5", "6", "7",
							"25", "26", "27", "28", "29",
							"39", "31", "22" -> {
								FCMReceiverEvent.onFcmReceiverEvent(
									noticeType,
									inForeground,
									isVertical,
									push.pushId,
									isLogin,
									push.level.toString()
								)
							}
						}

						when (noticeType) {
							"15",
							"16",
							"17" -> {
								MediaNewsEvent.onMediaNewsEvent("recieve", push)
							}
						}

						// A push whose media or user is blocked is not shown. Instead it logs
						// CODE_BLOCKED under its notice type and falls back to sendDefault.
						if (!BlockUserHelper.isMediaBlocked(push.mediaId) && !BlockUserHelper.isUserBlocked(push.userId)) {
							when (noticeType) {
								"3", "9", "10", "12", "15", "16", "17" -> {
									// A missing push_group is treated as "0" when
									// PushTaskHandler.getId picks the notification id.
									val pushGroup = params.get("push_group") ?: "0"
									val id = PushTaskHandler.getId(pushGroup, noticeType)
									// The user may have switched off this kind of notification
									var canShow = true
									// Types 3, 9 and 15 each check their own user switch. A null
									// user, as when logged out, passes every switch.
									if (noticeType == "3") {
										val user: User? = UserCenter.getUser()
										if (user != null && user.programNewsNotice == 0) {
											Analytics.logEvent(
												"Sum_FcmPush_ShowFail",
												"Type",
												"news",
												"PushID",
												push.pushId,
												"Code",
												ErrorCodes.CODE_SWITCH_OFF.toString()
											)
											canShow = false
										}
									}
									if (noticeType == "9") {
										val user: User? = UserCenter.getUser()
										if (user != null && user.editNewsNotice == 0) {
											Analytics.logEvent(
												"Sum_FcmPush_ShowFail",
												"Type",
												"New_News_EditNews",
												"PushID",
												push.pushId,
												"Code",
												ErrorCodes.CODE_SWITCH_OFF.toString()
											)
											canShow = false
										}
									}
									if (noticeType == "15") {
										val user: User? = UserCenter.getUser()
										if (user != null && user.countryNewsNotice == 0) {
											Analytics.logEvent(
												"Sum_FcmPush_ShowFail",
												"Type",
												"New_News_CountryMedia",
												"PushID",
												push.pushId,
												"Code",
												ErrorCodes.CODE_SWITCH_OFF.toString()
											)
											canShow = false
										}
									}
									// The hot-news switch applies to every type in this branch
									// once its own switch allowed it. For example, a type 3 push
									// with programNewsNotice 1 and hotNewsNotice 0 logs the
									// hot-news code and goes to sendDefault.
									if (canShow) {
										val user: User? = UserCenter.getUser()
										if (user != null && user.hotNewsNotice == 0) {
											Analytics.logEvent(
												"Sum_FcmPush_ShowFail",
												"Type",
												"news",
												"PushID",
												push.pushId,
												"Code",
												ErrorCodes.hotNewsSwitchOffCode().toString()
											)
											canShow = false
										}
									}
									if (canShow) {
										PushTaskHandler.instance().sendNews(id, push)
									} else {
										PushTaskHandler.instance().sendDefault()
									}
								}
								else -> {
									// This inner dispatch uses the parsed push's noticeType rather
									// than the params value. A type that matches no branch sends
									// nothing.
									val typeName = NoticeTypeMapper.mapNoticeType(push)
									when (push.noticeType) {
										"5" -> PushTaskHandler.sendMorningPaper(typeName, push)
										"6" -> PushTaskHandler.sendTopnews(typeName, push)
										"7" -> PushTaskHandler.sendHistoryToday(typeName, push)
										"25" -> PushTaskHandler.sendGoogleTrends(typeName, push)
										"26" -> PushTaskHandler.sendBadWeatherLocal(typeName, push)
										"27" -> PushTaskHandler.sendSafetyWarning(typeName, push)
										"28" -> PushTaskHandler.sendEarthquake(typeName, push)
										"29" -> PushTaskHandler.sendLottery(typeName, push)
										"36" -> PushTaskHandler.sendEvent34(typeName, params)
										"37" -> PushTaskHandler.sendEvent35(typeName, params)
										"38" -> PushTaskHandler.sendEvent13(typeName, params)
										"39" -> PushTaskHandler.sendPost(typeName, push)
										"31" -> PushNotifier.noticeWeatherTomorrow(typeName, push)
										"30" -> PushNotifier.noticeWeatherNow(typeName, push)
										"22" -> PushTaskHandler.sendCrimeMap(typeName, push)
									}
								}
							}
						} else {
							Analytics.logEvent(
								"Sum_FcmPush_ShowFail",
								"Type",
								noticeType,
								"PushID",
								push.pushId,
								"Code",
								ErrorCodes.CODE_BLOCKED.toString()
							)
							PushTaskHandler.instance().sendDefault()
						}
					}
				}
			}
		}
		return Result.success()
	}

	/**
	 * Maps a push's notice type to the label passed to the send methods. Any type not listed maps
	 * to an empty string.
	 */
	object NoticeTypeMapper {
		fun mapNoticeType(fcmPush: FcmPush): String {
			return when (fcmPush.noticeType) {
				"5" -> "New_MorningPaper"
				"6" -> "New_Topnews"
				"7" -> "New_HistoryToday"
				"25" -> "Google_Trends"
				"26" -> "New_BadWeather_Local"
				"27" -> {
					// For type 27, safety-warning subtypes 1, 2 and 3 get their own labels. A null
					// message or any other subtype falls through to "SafetyWarning".
					val safetyWarningMsgFromJson: SafetyWarningMessage? = fcmPush.getSafetyWarningMsgFromJson()
					if (safetyWarningMsgFromJson != null) {
						val type = safetyWarningMsgFromJson.type
						if (type == 1) {
							return "SeekingInfo"
						}
						if (type == 2) {
							return "Wanted"
						}
						if (type == 3) {
							return "MissingChildren"
						}
					}
					"SafetyWarning"
				}
				"28" -> "Earthquake"
				"29" -> "Lottery"
				"36", "37", "38" -> "Event"
				"39" -> "Post"
				"31" -> "New_Weather_Future"
				"30" -> "Weather_Today"
				"33" -> "New_UserBlocked"
				"22" -> "New_CrimeMap"
				else -> ""
			}
		}
	}
}
