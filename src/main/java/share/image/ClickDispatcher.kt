/*
 * Routes fourteen unrelated click and callback behaviours through a single Function1, so one class
 * can stand in for many small lambdas. Each instance fixes an integer kind and two captured
 * values, owner and payload. On every call, invoke casts those values and its argument to the
 * types that kind expects, then acts on them. Most kinds react to a View click by logging
 * analytics, changing layout, or opening a screen or dialog. Kinds 6 to 8 run database work on a
 * supplied connection, and kinds 2 and 9 call the news API and hand back its result. No state is
 * kept between calls beyond the three constructor values.
 */
package share.image

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ads.AdManager
import adconfig.AdConfig as AdConfig2
import app.binding.CollectionItemBinding
import app.binding.CommentActivityBinding
import app.binding.InteractionViewBinding
import app.comment.ui.ReplyViewHolder
import data.NewsMediaDao_Impl as EntityDaoImpl
import data.NewsMediaDao_Impl as NewsMediaSender
import app.detail.holder.NewsLastParagraphViewHolder
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.font.ReactionPopup
import app.home.NewsViewModel
import app.maps.VideoInsertCallback
import app.newsdetail.NewsNavigator
import app.db.DbConnection
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import app.ui.base.ClickEvent
import app.user.NewsApiService
import app.util.ActivityUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.rsp.TaskItem
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetGuidActivity
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.LoadVideoInsertDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReactionDetailDialog
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.widget.TaskItemView
import com.telrenia.android.localnews.widget.interaction.InteractionView
import com.tencent.mmkv.MMKV
import deeplink.SuspendingBase

/**
 * Click and callback handlers, selected by [kind].
 */
class ClickDispatcher(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : Function1<Any?, Any?> {
    /**
     * Every branch casts arg, owner and payload without checking them first. A mismatch between
     * the kind and the values given at construction therefore shows up as a ClassCastException
     * when invoke runs, not when the instance is built. Only kinds 2 and 9 return a value other
     * than Unit; every other branch runs its block through also and returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 12 have their own branches; any other value, negative ones included, falls
        // through to the else branch and runs the sweat-reaction handling.
        when (kind) {
            0 -> return Unit.also {
                val drawable = arg as Drawable
                // Payload is cast unchecked to a nullable-Drawable callback. The work is wrapped
                // with the drawable and posted to the owner Handler instead of running inline, so
                // it runs later on that handler's looper thread.
                val drawableClick = payload as (Drawable?) -> Unit
                (owner as Handler).post(DispatchRunnable(0, drawableClick, drawable))
            }
            1 -> return Unit.also {
                val commentPostsView = arg as View
                // Owner is the parameter object for one listed item. When its content is null the
                // click does nothing, and no analytics event is logged.
                val activity = owner as UserReactionAndPostFragment.ReactionPostParams
                val userContent = activity.content
                if (userContent != null) {
                    // The default "0" covers ObjTypeEnum.New and also any type matched by none of
                    // the checks below. For example, a Video item logs "4", a Discuss item "2",
                    // and an unknown type "0"; "3" is never produced here.
                    var str2 = "0"
                    val objType: Int = userContent.objType
                    if (objType != ObjTypeEnum.New.type) {
                        if (objType == ObjTypeEnum.Post.type) {
                            str2 = "1"
                        } else if (objType == ObjTypeEnum.Discuss.type) {
                            str2 = "2"
                        } else if (objType == ObjTypeEnum.Video.type) {
                            str2 = "4"
                        }
                    }
                    // The event's ObjType parameter carries the code chosen above, and it is
                    // logged before the card opens.
                    Analytics.logEvent(
                        "Me_CommentContent_Click",
                        "ObjType",
                        str2
                    )
                    val cardType = UserReactionAndPostFragment.CardType.CARD_COMMENT
                    val dialogFragment = payload as UserReactionAndPostFragment
                    // The card is opened through the companion function, with the fragment passed
                    // explicitly and the comment card type, for the same content that was logged.
                    UserReactionAndPostFragment.openCard(dialogFragment, userContent, cardType)
                }
            }
            2 -> {
                val api: NewsApiService = arg as NewsApiService
                // Owner carries the news id and payload the special id; both go into one request
                // object.
                val id = owner as Long
                val specialId = payload as Int
                // The API call's result is returned unchanged, so the caller decides how to run or
                // observe it.
                return@invoke api.removeFavorNews(CommonNewsIdReq(id, specialId))
            }
            3 -> return Unit.also {
                val view = arg as View
                val binding = payload as CommentActivityBinding
                val editText = binding.etComment
                // The dp values are converted to pixels and truncated by toInt. At a density of
                // 2.0, for example, the limits become 252 px and 140 px.
                editText.maxHeight = ViewUtils.dpToPx(126.0f).toInt()
                editText.minHeight = ViewUtils.dpToPx(70.0f).toInt()
                val inputLayout = binding.inputLayout
                // Layout params are changed and then assigned back. Assigning them through the
                // setter makes the view request a new layout, which changing the object in place
                // alone does not do.
                val layoutParams = inputLayout.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                inputLayout.layoutParams = layoutParams
                val editLayoutParams = editText.layoutParams
                editLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                editText.layoutParams = editLayoutParams
                // Showing the expanded group and setting the collapsed one to GONE means the
                // collapsed controls take no space in the new, wrap-content layout.
                binding.groupExpanded.visibility = View.VISIBLE
                binding.groupCollapsed.visibility = View.GONE
            }
            4 -> return Unit.also {
                val view = arg as View
                val mediaViewModel = (owner as MediaHomeActivity).mediaViewModel
                val media = payload as NewsMediaV2
                // The follow status the item had when tapped is passed in, so the view model works
                // out the change from that state.
                mediaViewModel.toggleFollow(media, media.followStatus)
            }
            5 -> return Unit.also {
                val view = arg as View
                // The activity is looked up from the root layout's context. If none is found,
                // nothing opens.
                val activity = ActivityUtils.findActivity((owner as CollectionItemBinding).rootLayout.context)
                // Items whose mediaId is 0 are skipped. The later payload.mediaId relies on
                // Kotlin's smart cast from the as News check in this condition.
                if (activity != null && (payload as News).mediaId != 0) {
                    MediaHomeActivity.launch(activity, payload.mediaId, true)
                }
            }
            6 -> return Unit.also {
                val connection = arg as DbConnection
                (owner as EntityDaoImpl).deleteAdapter.handleMultiple(connection, payload as ArrayList<*>)
            }
            7 -> return Unit.also {
                val list2 = payload as ArrayList<*>
                val connection = arg as DbConnection
                // Owner is the SQL text, prepared on the connection passed in as arg.
                val statement = connection.prepare(owner as String)
                try {
                    // Each id is bound to the next positional parameter.
                    var index = 1
                    for (number in list2) {
                        // Positional parameters count from 1, hence the starting index. A list [5,
                        // 9] binds 5 to the first placeholder and 9 to the second. Any element
                        // that is not a Number throws before step runs.
                        statement.bindLong(index, (number as Number).toLong())
                        index++
                    }
                    // The statement is stepped once for the whole list, not once per id.
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when a cast or bind throws;
                    // the exception still reaches the caller.
                    statement.close()
                }
            }
            8 -> return Unit.also {
                val connection = arg as DbConnection
                // This is the same DAO class as kind 6 under another import alias; the difference
                // is that this branch accepts any List, not only an ArrayList.
                val newsMediaSender = owner as NewsMediaSender
                newsMediaSender.deleteAdapter.handleMultiple(connection, payload as List<*>)
            }
            9 -> {
                val api: NewsApiService = arg as NewsApiService
                val params = HashMap<String, Any?>()
                // The token parameter is the view model's keyword field.
                params["token"] = (owner as NewsViewModel).keyword
                val deepLinkData: DeepLinkData? = try {
                    var deeplink = ""
                    try {
                        // A failure reading the stored deep link is swallowed, and deeplink stays
                        // as it was before the read.
                        val value = MMKV.defaultMMKV().decodeString("deeplink_intent_data")
                        if (value != null) {
                            deeplink = value
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Any exception from parsing is caught by the outer try and becomes null. A
                    // missing or malformed deep link therefore only means no topic parameter is
                    // added.
                    com.android.billingclient.api.f0_2.getGson().fromJson(deeplink, DeepLinkData::class.java) as DeepLinkData?
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                if (deepLinkData != null) {
                    // specialId is read from the deep link's parameter map as a string. Only
                    // values above zero are sent: "12" adds special_id 12, while "0" adds nothing.
                    val topicId = deepLinkData.parameterMap["specialId"] as String?
                    if (!TextUtils.isEmpty(topicId)) {
                        val topicIdInt = topicId?.toInt() ?: 0
                        if (topicIdInt > 0) {
                            params["special_id"] = topicIdInt
                        }
                    }
                    // The topic deep link is marked handled whenever one was parsed, even when it
                    // had no usable specialId.
                    SuspendingBase.markHandled(DeepLinkEnum.Topic)
                }
                val keyword = payload as String?
                if (!keyword.isNullOrEmpty()) {
                    // A tag is only added for a non-null, non-empty payload.
                    params["tag"] = keyword
                }
                // news_flag is always 1. With keyword k, specialId "12" and payload "local", the
                // request carries token=k, special_id=12, tag=local and news_flag=1.
                params["news_flag"] = 1
                // The request map is cast to non-null values and the API call's result is returned
                // unchanged.
                return@invoke api.fetchSpecialNews(params as HashMap<String, Any>)
            }
            10 -> return Unit.also {
                val view = arg as View
                // The task id picks the action. Id 1 handles the notification permission, 2
                // location, 4 login, 3 the desktop widget, 102 watching videos, 104 posting and
                // 108 the reward ad. Ids 103, 105, 106, 101 and 107 each log a claim event and
                // finish the task screen. Any other id does nothing, not even logging.
                val taskId: Int = (owner as TaskItem).id
                val taskItemView = payload as TaskItemView
                // The nested inequality chain works like a when over taskId. Each else belongs to
                // the id tested by its matching if, so any restructuring must keep every event
                // name paired with its id.
                if (taskId != 1) {
                    if (taskId != 2) {
                        if (taskId != 4) {
                            if (taskId != 3) {
                                if (taskId != 103) {
                                    if (taskId != 105) {
                                        if (taskId != 106) {
                                            if (taskId != 101) {
                                                if (taskId != 107) {
                                                    if (taskId != 102) {
                                                        if (taskId != 104) {
                                                            if (taskId == 108) {
                                                                Analytics.logEvent("TaskCenter_See_AD_Click")
                                                                val findActivity =
                                                                    ActivityUtils.findActivity(
                                                                        taskItemView.context
                                                                    )
                                                                if (findActivity != null) {
                                                                    val config2 = AdConfig2
                                                                    // When canReloadAd is false and rewardAd.isReady()
                                                                    // returns null, a loading dialog is shown. In every
                                                                    // other case the reward ad is shown directly.
                                                                    val nativeAdEnable = config2.canReloadAd()
                                                                    if (!nativeAdEnable && config2.rewardAd.isReady() == null) {
                                                                        val fragmentActivity = findActivity
                                                                        // The dialog needs supportFragmentManager, so it
                                                                        // only appears when the activity is a
                                                                        // FragmentActivity; otherwise this case shows
                                                                        // nothing.
                                                                        if (fragmentActivity is FragmentActivity) {
                                                                            val loadVideoInsertDialogFragment =
                                                                                LoadVideoInsertDialogFragment()
                                                                            // The dialog is marked with isLoadFinish true and
                                                                            // given an insertDelayMillis of 8000, which is eight
                                                                            // seconds.
                                                                            loadVideoInsertDialogFragment.isLoadFinish = true
                                                                            loadVideoInsertDialogFragment.insertDelayMillis = 8000L
                                                                            val fragmentManager =
                                                                                fragmentActivity.supportFragmentManager
                                                                            // A VideoInsertCallback built from the task item
                                                                            // view and the activity is passed as the dismiss
                                                                            // listener.
                                                                            loadVideoInsertDialogFragment.showWithDismissListener(
                                                                                fragmentManager,
                                                                                VideoInsertCallback(
                                                                                    taskItemView,
                                                                                    findActivity
                                                                                )
                                                                            )
                                                                        }
                                                                    } else {
                                                                        // The reward ad is requested under the
                                                                        // "TaskCenter_SeeAD" placement, with a callback
                                                                        // built from the activity and a new BooleanRef. That
                                                                        // BooleanRef starts false and is created fresh on
                                                                        // each click.
                                                                        AdManager.showRewardAd(
                                                                            findActivity,
                                                                            "TaskCenter_SeeAD",
                                                                            com.android.billingclient.api.e0_2(
                                                                                findActivity,
                                                                                kotlin.jvm.internal.Ref.BooleanRef()
                                                                            )
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            val analytics = Analytics
                                                            analytics.logEvent("TaskCenter_Post_Claim_Click")
                                                            val findActivity2 =
                                                                ActivityUtils.findActivity(
                                                                    taskItemView.context
                                                                )
                                                            // PostActivity is only started from a TaskActivity.
                                                            // Elsewhere only the claim event is logged.
                                                            if (findActivity2 is TaskActivity) {
                                                                analytics.logEvent("Home_Post_Click", "From", "Task")
                                                                PostActivity.start(findActivity2)
                                                            }
                                                        }
                                                    } else {
                                                        Analytics.logEvent("TaskCenter_WatchVideos_Claim_Click")
                                                        val activityUtils =
                                                            ActivityUtils.findActivity(
                                                                taskItemView.context
                                                            )
                                                        if (activityUtils != null) {
                                                            // finishAll runs for any activity that was found,
                                                            // before the TaskActivity check.
                                                            NewsNavigator.finishAll()
                                                            if (activityUtils is TaskActivity) {
                                                                // The bottom-navigation switch event carries 2 and
                                                                // is posted keyed by the event class's name.
                                                                val event = SwitchNavBottomEvent(2)
                                                                val hub =
                                                                    ViewModelStoreHolder.eventViewModel
                                                                // If no event view model is held, the event is
                                                                // dropped, but the TaskActivity still finishes. The
                                                                // post always comes before finish.
                                                                if (hub != null) {
                                                                    hub.postEvent(false,
                                                                        SwitchNavBottomEvent::class.java.name,
                                                                        event
                                                                    )
                                                                }
                                                                activityUtils.finish()
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    Analytics.logEvent("TaskCenter_Alive_Claim_Click")
                                                    taskItemView.finishIfTaskActivity()
                                                }
                                            } else {
                                                Analytics.logEvent("TaskCenter_ReadNews_Claim_Click")
                                                taskItemView.finishIfTaskActivity()
                                            }
                                        } else {
                                            Analytics.logEvent("TaskCenter_LikeTime_Claim_Click")
                                            taskItemView.finishIfTaskActivity()
                                        }
                                    } else {
                                        Analytics.logEvent("TaskCenter_CommentTime_Claim_Click")
                                        taskItemView.finishIfTaskActivity()
                                    }
                                } else {
                                    // Ids 103, 105, 106, 101 and 107 follow one pattern: a
                                    // distinct claim event name, then
                                    // taskItemView.finishIfTaskActivity.
                                    Analytics.logEvent("TaskCenter_ShareTime_Claim_Click")
                                    taskItemView.finishIfTaskActivity()
                                }
                            } else {
                                Analytics.logEvent("TaskCenter_CreateDesktopWidget_Claim_Click")
                                val findActivity3 = ActivityUtils.findActivity(taskItemView.context)
                                if (findActivity3 is TaskActivity) {
                                    val activityResultLauncher = findActivity3.startActivityLauncher
                                    if (activityResultLauncher != null) {
                                        val jumpIntent: Intent
                                        // Which screen opens depends on hasQuickAddWidget. Both
                                        // intents carry EX_KEY_FROM "Task" and are launched
                                        // through startActivityLauncher. When that launcher is
                                        // null, nothing opens.
                                        if (DeskWidgetHelper.hasQuickAddWidget(findActivity3)) {
                                            jumpIntent = Intent(findActivity3, DeskWidgetQuickAddActivity::class.java)
                                            jumpIntent.putExtra("EX_KEY_FROM", "Task")
                                        } else {
                                            jumpIntent = Intent(findActivity3, DeskWidgetGuidActivity::class.java)
                                            jumpIntent.putExtra("EX_KEY_FROM", "Task")
                                        }
                                        activityResultLauncher.launch(jumpIntent)
                                    }
                                }
                            }
                        } else {
                            Analytics.logEvent("TaskCenter_Login_Claim_Click")
                            // The stored third-party auth entry is read from MMKV and parsed as a
                            // ThirdAuthModel. Any read or parse failure leaves the result null.
                            val nonNull = try {
                                var thirdAuthEntity = ""
                                try {
                                    val value = MMKV.defaultMMKV().decodeString("third_auth_key")
                                    if (value != null) {
                                        thirdAuthEntity = value
                                    }
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                com.android.billingclient.api.f0_2.getGson().fromJson(thirdAuthEntity, ThirdAuthModel::class.java) as ThirdAuthModel?
                            } catch (e: Exception) {
                                e.toString()
                                null
                            }
                            if (nonNull != null) {
                                // A stored auth model counts the login task at once through
                                // updateTaskItem with LOGIN and 0L, and no screen opens.
                                updateTaskItem(AnalyticsEvent.LOGIN, 0L)
                            } else {
                                // Without stored auth, LoginActivity opens only from a
                                // TaskActivity whose settingsLauncher is set.
                                val findActivity = ActivityUtils.findActivity(taskItemView.context)
                                if (findActivity is TaskActivity) {
                                    val resultLauncher = findActivity.settingsLauncher
                                    if (resultLauncher != null) {
                                        val intent = Intent(findActivity, LoginActivity::class.java)
                                        // LoginActivity is asked to return a result, so
                                        // settingsLauncher's callback (ThirdAuthResultCallback)
                                        // receives it.
                                        intent.putExtra("extra_key_is_get_result", true)
                                        intent.putExtra("extra_key_from", LoginActivity.From.TASK)
                                        resultLauncher.launch(intent)
                                    }
                                }
                            }
                        }
                    } else {
                        Analytics.logEvent("TaskCenter_EnableLocationPermission_Claim_Click")
                        val findActivity2 = ActivityUtils.findActivity(taskItemView.context)
                        if (findActivity2 is TaskActivity) {
                            // Coarse location is requested through this launcher field. When it is
                            // null, the request is skipped.
                            var resultLauncher = findActivity2.notificationPermissionLauncher
                            resultLauncher?.launch("android.permission.ACCESS_COARSE_LOCATION")
                        }
                    }
                } else {
                    Analytics.logEvent("TaskCenter_EnableNotificationPermission_Claim_Click")
                    val findActivity3 = ActivityUtils.findActivity(taskItemView.context)
                    if (findActivity3 is TaskActivity) {
                        // Notification state is read from the system NotificationManager. The
                        // analytics check below only runs when notifications are already enabled.
                        val systemService = findActivity3.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        if (systemService.areNotificationsEnabled()) {
                            // Only this flavour records whether the permission was already accepted.
                            var hasAccepted = true
                            // For every other package hasAccepted stays true, so the event below
                            // is never logged. A failed read counts as not accepted.
                            if (NewsApplication.getContext().packageName == "com.telrenia.android.localnews.jp.dailynews") {
                                hasAccepted = try {
                                    MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
                                } catch (e: Exception) {
                                    e.toString()
                                    false
                                }
                            }
                            // The opened event is logged only when notifications are enabled and
                            // the stored flag is false.
                            if (!hasAccepted) {
                                Analytics.logEvent(
                                    "AllowNotice_Permission_Opened",
                                    "location",
                                    "TaskNotification_Pop"
                                )
                            }
                        }
                        // checkNotificationPermission runs whether or not notifications were
                        // enabled, after the optional log, and only when permissionHelper is set.
                        var resultLauncher = findActivity3.permissionHelper
                        resultLauncher?.checkNotificationPermission()
                    }
                }
            }
            11 -> return Unit.also {
                val view = arg as View
                val interactionView = owner as InteractionView
                var sounds = interactionView.news
                // When the view has no news, the click does nothing.
                if (sounds != null) {
                    // A showReactionCount of 0 opens the reaction popup anchored to the like row.
                    // Any other count opens the ReactionDetailDialog for that news.
                    if (sounds.showReactionCount == 0) {
                        val u = ReactionPopup(interactionView.context)
                        val llLike = (payload as InteractionViewBinding).llLike
                        // LikeListener wraps the interaction view so the chosen reaction is sent
                        // back to it.
                        u.show(llLike, InteractionView.LikeListener(interactionView))
                    } else {
                        val findActivity4 = ActivityUtils.findActivity(interactionView.context)
                        if (findActivity4 != null) {
                            // The sum-click event is logged for any activity found, but the dialog
                            // only opens on a FragmentActivity, since it needs
                            // supportFragmentManager.
                            Analytics.logEvent("NewsList_ReactionSum_Click")
                            val fragmentActivity2 = findActivity4
                            if (fragmentActivity2 is FragmentActivity) {
                                val reactionDetailDialog = ReactionDetailDialog()
                                reactionDetailDialog.news = sounds
                                val fragmentManager2 =
                                    fragmentActivity2.supportFragmentManager
                                reactionDetailDialog.showDialog(fragmentManager2)
                            }
                        }
                    }
                }
            }
            12 -> {
                val view = arg as View
                val replyContentCopy = owner as ReplyViewHolder
                val menu = replyContentCopy.onClickListener
                val clickEvent = ClickEvent.CLICK_COMMENT_MENU
                val commentContentCopy = payload as ReplyComment
                // The click is forwarded to the holder's listener with the view, the reply and
                // CLICK_COMMENT_MENU; what happens next is up to that listener.
                menu.invoke(view, commentContentCopy, clickEvent)
                return Unit
            }
            else -> return Unit.also {
                val view = arg as View
                // This branch serves every kind not matched above. Owner is the news item and
                // payload the last-paragraph holder.
                val news = owner as News
                val holder = payload as NewsLastParagraphViewHolder

                // The animation is skipped only when the news already has SWEAT as its reaction,
                // meaning isLiked equals the SWEAT type and isReAction is true. If isLiked equals
                // SWEAT but isReAction is false, it still plays.
                if (news.isLiked != DockEmojiEnum.SWEAT.type || !news.isReAction) {
                    val binding = holder.binding
                    NewsLastParagraphViewHolder.playReactionAnimation(binding.ivSweat, binding.tvSweat)
                }
                // onEmojiClicked is called whether or not the animation played, and always after
                // the animation has started.
                holder.onEmojiClicked(DockEmojiEnum.SWEAT, news)
            }
        }
    }
}
