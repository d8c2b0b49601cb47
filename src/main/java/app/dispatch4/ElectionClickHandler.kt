/*
 * Runs one of fifteen click or callback actions, chosen by the integer kind, for many screens.
 * Each branch casts owner, payload and the invoked argument to the types it expects. Any kind
 * outside 0–13 falls to the final else branch. Every branch returns Unit except kind 2, which
 * returns the search call's result. Whoever builds the handler must pair kind with owners and
 * payloads of the matching types, because a mismatch throws ClassCastException when the handler is
 * invoked.
 */
package app.dispatch4

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import databinding.NoticePermissionBinding
import app.binding.PostBinding
import app.comment.ui.ReplyViewHolder
import app.db.impl.MediaNewsDaoImpl
import app.detail.holder.ImageClickHolder
import app.detail.holder.NewsLastParagraphViewHolder
import app.dimen.Analytics
import app.mycontent.ApiErrorDelivery
import app.newsui.SearchViewModel
import app.popup.MostCommentPop
import app.res2.StringRes
import app.ui.base.ClickEvent
import app.user.NewsApiService
import app.util.ActivityUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.MediaNewsV2
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.VipGuideView
import com.tencent.mmkv.MMKV
import feed.holder.NewsSourceHolder
import kotlin.jvm.internal.Ref
import s4.b_2
import `is`.i_2

/**
 * Shared callback whose action is selected by [kind]; [owner] and [payload] are the captured values.
 */
class ElectionClickHandler(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        // ElectionViewHolder builds kind 0 with itself as owner and the election content as
        // payload, so view is the clicked faction view.
        when (kind) {
            // Forwards the view, the content's supportEnum and CLICK_ELECTION_DISCUSS_FACTION to
            // the holder's click callback.
            0 -> {
                (owner as ElectionViewHolder).onClickListener.invoke(
                    view as View, (payload as ElectionPostContent).supportEnum,
                    ClickEvent.CLICK_ELECTION_DISCUSS_FACTION
                )
                return Unit
            }

            1 -> {
                // In kind 1 the invoked argument is an error, not a view.
                val throwable = view as Throwable
                val fragment = owner as UserReactionAndPostFragment
                // The error, the fragment and the (Int?, News?) callback are wrapped in
                // ApiErrorDelivery and passed to i_2.c together with the fragment's
                // lifecycleScope.
                i_2.c(fragment.lifecycleScope, null, null,
                    ApiErrorDelivery(fragment, throwable, payload as (Int?, News?) -> Unit, null), 3)
                return Unit
            }

            2 -> {
                val socialConfig = view as NewsApiService
                // The request map carries the view model's token and the payload as key_word.
                val hashMap = HashMap<String, Any>()
                hashMap["token"] = (owner as SearchViewModel).token
                hashMap["key_word"] = payload as String
                // Only this branch hands a value back to the caller instead of Unit.
                return socialConfig.searchShortVideos(hashMap)
            }

            3 -> {
                (owner as MediaNewsDaoImpl).insertAdapter.c(view as b_2,
                    payload as ArrayList<MediaNewsV2>
                )
                return Unit
            }

            4 -> {
                owner as DelUserContentDialog

                val operationId: Int
                val tipText: Int
                // Post objects get the Comment_delete1 and Suredelete1 texts, and every other
                // object type gets App_Post_22 and Suredelete.
                if (owner.objType == ObjTypeEnum.Post.type) {
                    operationId = StringRes.App_Comment_delete1
                    tipText = StringRes.App_Comment_Suredelete1
                } else {
                    operationId = StringRes.App_Post_22
                    tipText = StringRes.App_Comment_Suredelete
                }
                // The payload string becomes the dialog's requestKey.
                val dialogFragment =
                    CommonTitleBtnDialog.ArgsFactory.newInstance(operationId,
                        tipText,
                        requestKey = payload as String)

                // The dialog is shown on the owner dialog's parentFragmentManager, not on its own
                // child manager.
                dialogFragment.showDialog(owner.parentFragmentManager)
                return Unit
            }

            5 -> {
                val clSecondCheck = (owner as NoticePermissionBinding).clSecondCheck

                // The accept path runs only while clSecondCheck is not VISIBLE. While it is
                // visible, this click does nothing and still returns Unit.
                if (clSecondCheck.getVisibility() != View.VISIBLE) {
                    Analytics.logEvent("Notification_ABtest_Old_Allow", "location",
                        (payload as NoticePermissionDialog).getShowType())
                    val context = payload.requireContext()
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // This is the system-level notification switch for the app.
                    val enabled = notificationManager.areNotificationsEnabled()

                    if(enabled) {
                        // The extra Opened event needs all three conditions: notifications
                        // enabled, the package name equal to the fixed value, and the stored
                        // KEY_HAS_ACCEPT_PERMISSION flag false.
                        if(NewsApplication.getContext()
                                .getPackageName() == "com.example.android.newsapp.jp.dailynews"){
                                    var hasAccept = false
                                        // If reading the MMKV value throws, hasAccept stays false,
                                        // so the Opened event is still logged.
                                        try {
                                            hasAccept = MMKV.defaultMMKV()
                                                .decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
                                        } catch (e: Exception) {
                                            e.toString()
                                        }
                                    if(!hasAccept){
                                        Analytics.logEvent(
                                            "Notification_ABtest_Old_Opened",
                                            "location",
                                            payload.getShowType()
                                        )
                                    }
                        }
                    }

                    // These two calls run whether or not notifications are enabled. The countdown
                    // job, if one exists, is cancelled before onPermissionAccepted.
                    payload.countDownJob?.cancel(null)
                    payload.onPermissionAccepted()
                }
                return Unit
            }

            6 -> {
                (owner as MostCommentPop).openNews(payload as News)
                Analytics.logEvent("MostCommentPop_News_Click", "From", "News")
                return Unit
            }

            7 -> {
                val city = view as City
                val activity = owner as LocationGuideActivity
                // The chosen city and the payload callback are wrapped in CityChosenFlow and
                // passed to i_2.c with the activity's lifecycleScope.
                i_2.c(activity.lifecycleScope, null, null,
                    LocationGuideActivity.CityChosenFlow(payload as Function1<City, Unit>, city, null), 3)
                return Unit
            }

            8 -> {
                // The owner BooleanRef is shared with whoever registered this handler, so clearing
                // it here affects every later event.
                val event = view as NetworkChangeEvent
                // Only the first network change after registration is handled
                val firstChange = owner as Ref.BooleanRef
                if (firstChange.element) {
                    // The flag is cleared before availability is checked. If the first event
                    // reports no network, it still uses up the single chance, and later available
                    // events are ignored.
                    firstChange.element = false
                    if (event.isAvailable) {
                        val newsFragment = payload as NewsFragment
                        // The flag is reset to false before checkDynamicTabFragment is called
                        // again.
                        newsFragment.hasCheckedDynamicTab = false
                        newsFragment.checkDynamicTabFragment()
                    }
                }
                return Unit
            }

            9 -> {
                // The event name is openProductFrom plus "_Get_Click", so "Home" gives
                // "Home_Get_Click". The Location parameter is added only when the subtitle is
                // non-empty, and null counts as empty.
                if (TextUtils.isEmpty((payload as VipGuideView).subtitle)) {
                    Analytics.logEvent((payload as VipGuideView).openProductFrom + "_Get_Click")
                } else {
                    Analytics.logEvent(
                        (payload as VipGuideView).openProductFrom + "_Get_Click",
                        "Location",
                        (payload as VipGuideView).subtitle
                    )
                }
                // This branch requires owner to be a Context.
                ProductionActivity.start(owner as Context,
                    (payload as VipGuideView).openProductFrom)
                return Unit
            }

            10 -> {
                val context =
                    (owner as NewsSourceHolder).binding.root.getContext()

                val activity =
                    ActivityUtils.findActivity(context)
                if (activity != null) {
                   // Navigation is skipped when no activity can be found from the holder's
                   // context, and also when mediaId is 0.
                   if( (payload as News).mediaId != 0){
                       MediaHomeActivity.MediaStarter.launch(activity,
                           payload.mediaId, true)
                   }
                }

                return Unit
            }

            11 -> {
                // Only VISIBLE counts as shown, so an INVISIBLE or GONE album list is made
                // visible.
                if ((owner as PostBinding).listAlbum.visibility == View.VISIBLE) {
                    (payload as SelectPicActivity).setAlbumListVisible(false)
                } else {
                    (payload as SelectPicActivity).setAlbumListVisible(true)
                }
                return Unit
            }

            12 -> {
                (owner as ReplyViewHolder).onClickListener.invoke(
                    view as View, payload as ReplyComment,
                    ClickEvent.CLICK_USER
                )
                return Unit
            }

            13 -> {
                // The holder's context and the news videoId go to openVideo.
                NewsLinkActivity.openVideo((owner as ImageClickHolder).context,
                    (payload as News).videoId)
                return Unit
            }

            else ->{
                (owner as NewsLastParagraphViewHolder).onClickLister.invoke(view as View,(payload as ParagraphModel.NewsLastParagraph).news, ClickEvent.CLICK_NEW_LIST_COMMENT)
                // Every kind outside 0–13 ends here after the paragraph's news is forwarded with
                // CLICK_NEW_LIST_COMMENT to the holder's onClickLister.
                return Unit
            }
        }
    }
}
