/*
 * Bundles eleven callbacks into one Function1, chosen by the action code given at construction.
 * Target and extra hold whatever objects the chosen branch casts them to, and the invoke argument
 * is the observed value, clicked view or flag. The branches cover a two-source mediator update, a
 * DAO insert, a notification dialog skip, post submission gating, location selection, a purchase
 * screen launch, opening a video, a check toggle, a link click event and a sync of followed
 * cities. Every branch except 0 returns Unit, and a wrong pairing of action and arguments fails
 * with ClassCastException.
 */
package com.telrenia.android.localnews.model.ext

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ResidentPush
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.VipGuideView
import com.tencent.mmkv.MMKV

import callbacks.IndexedCallback
import app.data.CityHistory
import dao.ResidentPushDaoImpl
import app.db.DbConnection
import com.telrenia.android.localnews.databinding.DialogNoticePermissionBinding
import app.binding.PostActivityBinding
import app.binding.PostBinding
import app.detail.holder.ImageClickHolder
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import feed.holder.NewsSourceHolder
import kotlinx.coroutines.launch
import lambdas.BindingLambda
import app.popup.MostCommentPop
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.ViewUtils

/**
 * Several click and observer callbacks in one class; [action] selects which one runs.
 */
class MultiActionClickListener(val action: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (action) {
            // Returns the mediator's result directly, unlike every other branch.
            0 -> PairMediatorLiveData.onSourceChanged(this.target as PairMediatorLiveData, this.extra as LiveData<*>, it)
            // Here the invoke argument is the database connection and extra is the row to insert.
            1 -> {
                (target as ResidentPushDaoImpl).insertAdapter.insert(it as DbConnection, extra as ResidentPush)
                Unit
            }

            2 -> {
                val dialog = target as NoticePermissionDialog
                Analytics.logEvent("Notification_ABtest_Old_Skip", "location", dialog.getShowType())
                // The skip only acts while the second check panel is hidden; when it is visible,
                // the click does nothing beyond the analytics event above.
                val clSecondCheck = (extra as DialogNoticePermissionBinding).clSecondCheck
                if (clSecondCheck.visibility != View.VISIBLE) {
                    dialog.countDownJob?.cancel(null)
                    dialog.isSkipPop = true
                    // Forced shows do not record the no-tip flag, so only voluntary skips persist
                    // it; storage errors are swallowed.
                    if (!dialog.isForceShow) {
                        try {
                            MMKV.defaultMMKV().encode("key_has_click_notice_permission_dialog_no_tip", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    // When keepShowing is set, the dialog stays open after the skip state has been
                    // recorded.
                    if (!dialog.keepShowing) {
                        dialog.completeAndDismiss()
                    }
                }
                Unit
            }

            3 -> {
                (target as MostCommentPop).openNews(extra as News)
                Analytics.logEvent("MostCommentPop_News_Click", "From", "Comment")
                Unit
            }

            4 -> {
                val activity = target as PostActivity
                val text = activity.getBinding().etContent.text
                val length = text?.length ?: 0
                // Text shorter than activity.maxLength is rejected: with a value of 10, 7
                // characters show App_Post_Toast filled with "10", and nothing is posted.
                val minLength = activity.maxLength
                if (length < minLength) {
                    val string = activity.getString(R.string.App_Post_Toast, minLength.toString())
                    ViewUtils.showToast(string)
                } else {
                    Analytics.logEvent("Post_Post_Click", "from", activity.loginSource.from)
                    var agreed = false
                    try {
                        agreed = MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Until the guidelines are agreed, the dialog is shown instead of posting, and
                    // its agree listener gets the post binding with code 12.
                    if (!agreed) {
                        val dialog = CommunityGuidelinesDialog()
                        dialog.onAgreeListener = BindingLambda(extra as PostActivityBinding, 12)
                        dialog.onDismissListener = IndexedCallback(2)
                        dialog.showDialog(activity.supportFragmentManager)
                    } else {
                        // Read and parse failures are swallowed, leaving tag null.
                        var tag: ThirdAuthModel? = null
                        try {
                            var json = ""
                            try {
                                val saved = MMKV.defaultMMKV().decodeString("third_auth_key")
                                if (saved != null) {
                                    json = saved
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                            tag = f0_2.getGson().fromJson(json, ThirdAuthModel::class.java) as ThirdAuthModel?
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // An unreadable stored value counts as 0.
                        val lastLoginTime: Long = try {
                            MMKV.defaultMMKV().decodeLong("last_comment_news_do_login_time")
                        } catch (e: Exception) {
                            e.toString()
                            0L
                        }
                        // Login opens only when no third-party auth is stored and no attempt was
                        // recorded. The timestamp is written first, so a later submit, still
                        // without auth, calls postContent instead of reopening login.
                        if (tag == null && lastLoginTime == 0L) {
                            val currentTimeMillis = System.currentTimeMillis()
                            try {
                                MMKV.defaultMMKV().encode("last_comment_news_do_login_time", currentTimeMillis)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            // Avoids showing the loading dialog a second time when it is already
                            // visible.
                            if (!activity.loadingDialog.isDialogShowing()) {
                                activity.loadingDialog.show(activity.supportFragmentManager, null)
                            }
                            val from = activity.loginSource
                            val intent = Intent(activity, LoginActivity::class.java)
                            intent.putExtra("extra_key_is_get_result", true)
                            intent.putExtra("extra_key_from", from)
                            // Launched through intentLauncher so that the outcome returns to the
                            // activity's registered result callback.
                            activity.intentLauncher.launch(intent)
                        } else {
                            activity.postContent()
                        }
                    }
                }
                Unit
            }

            5 -> {
                // The invoke argument is the selected index; SelectTask runs in the activity's
                // lifecycleScope, so it is cancelled when that scope ends.
                val item = it as Int
                val callback = extra as Function1<Any?, Any?>
                (target as LocationGuideActivity).lifecycleScope.launch(
                    block = LocationGuideActivity.SelectTask(item, null, callback)
                )
                Unit
            }

            6 -> {
                val guideView = extra as VipGuideView
                val empty = TextUtils.isEmpty(guideView.subtitle)
                val openProductFrom = guideView.openProductFrom
                // Without a subtitle, the event carries no Location parameter.
                if (empty) {
                    Analytics.logEvent("${openProductFrom}_Get_Click")
                } else {
                    Analytics.logEvent("${openProductFrom}_Get_Click", "Location", guideView.subtitle)
                }
                // Target must be a Context to start the product screen with the guide view's
                // source.
                ProductionActivity.start(target as Context, openProductFrom)
                Unit
            }

            7 -> {
                // Maps the holder's from value to an analytics event and a module source; unknown
                // values log nothing and report "foryou".
                val source = when ((target as NewsSourceHolder).from) {
                    "ForYou" -> {
                        Analytics.logEvent("Foryou_Video_Click")
                        "foryou"
                    }

                    "Local" -> {
                        Analytics.logEvent("Local_Video_Click")
                        "local"
                    }

                    "NewsDetail" -> {
                        Analytics.logEvent("NewsDetail_Video_Click")
                        "Detail"
                    }

                    else -> "foryou"
                }
                val item = extra as News
                RecommendModuleActionEvent.onEvent(source, "video", "click", item)
                val finishEvent = FinishAcEvent()
                // The finish event goes through postEvent and the open event through
                // postStickyEvent, both keyed by class name; nothing is posted while
                // eventViewModel is null.
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, FinishAcEvent::class.java.name, finishEvent)
                val openEvent = OpenMainVideoEvent(item.newsId)
                ViewModelStoreHolder.eventViewModel
                    ?.postStickyEvent(true, OpenMainVideoEvent::class.java.name, openEvent)
                Unit
            }

            8 -> {
                // Selection state lives in the checkContainer tag, and a missing or non-Boolean
                // tag counts as unselected, so the first click selects.
                var isSelected: Boolean =
                    (extra as PostBinding).checkContainer.tag as? Boolean ?: false
                val binding = extra as PostBinding
                val checkContainer = binding.checkContainer
                val ivCheck = binding.ivCheck
                // Each click flips the tag and swaps the check icon to match it.
                if (isSelected) {
                    ivCheck.setImageResource(R.drawable.check_adopt_normal)
                    checkContainer.setTag(false)
                    Unit
                } else {
                    ivCheck.setImageResource(R.drawable.check_adopt)
                    checkContainer.setTag(true)
                    Unit
                }
            }

            9 -> {
                // Reports the link click with the holder's source and the news id; it is dropped
                // when eventViewModel is null.
                val event = HtmlLinkClickEvent(
                    (target as ImageClickHolder).source,
                    (extra as News).newsId,
                    HtmlLinkEnum.HtmlLink
                )
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, HtmlLinkClickEvent::class.java.name, event)
                Unit
            }

            else -> {
                // Only a true argument applies the changes; false returns Unit without syncing.
                if (it as Boolean) {
                    val currentList = target as ArrayList<AreaKeyWord>
                    currentList.toString()
                    val originalList = extra as ArrayList<AreaKeyWord>
                    originalList.toString()
                    val itemInsert = mutableListOf<FollowCityListItem>()
                    val itemRemove = mutableListOf<FollowCityListItem>()
                    // Compares each original area with the current entry that has the same id. For
                    // example, id 5 going from follow false to true yields an insert, true to
                    // false yields a remove, and unchanged or missing ids yield nothing.
                    for (area in originalList) {
                        for (keyword in currentList) {
                            if (area.id == keyword.id) {
                                if (area.follow != keyword.follow) {
                                    if (keyword.follow) {
                                        // Each changed item is stamped with the current time when
                                        // it is built.
                                        itemInsert.add(
                                            FollowCityListItem(
                                                keyword.id,
                                                keyword.name,
                                                keyword.names,
                                                System.currentTimeMillis()
                                            )
                                        )
                                    } else {
                                        itemRemove.add(
                                            FollowCityListItem(
                                                keyword.id,
                                                keyword.name,
                                                keyword.names,
                                                System.currentTimeMillis()
                                            )
                                        )
                                    }
                                }
                                // Stops at the first id match, so later entries in the current
                                // list with the same id are ignored.
                                break
                            }
                        }
                    }
                    itemInsert.toString()
                    itemRemove.toString()
                    // Skips the sync call when nothing changed.
                    if (itemInsert.isNotEmpty() || itemRemove.isNotEmpty()) {
                        CityHistory.syncFollowCities(itemInsert, itemRemove)
                    }
                }
                Unit
            }
        }
    }
}
