/*
 * Dispatches on actionId to run one of sixteen numbered UI or network callbacks, or the fallback
 * branch, casting the stored target and the invoked value to whatever type each branch expects. A
 * caller builds it with a receiver object and an integer, then invokes it with an optional
 * argument. Branches 4 and 10 and the fallback return the result of a NewsApiService call, while
 * every other branch returns Unit. If actionId does not match the real types of target or value,
 * the cast throws ClassCastException. Any actionId outside 0 to 15 reaches the fallback branch.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReadMediaImagesPermissionDialog
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.user.NewsApiService
import app.res2.DrawableIds
import app.res2.RawRes
import app.res2.StringRes
import app.binding.LocalFollowCityBinding
import app.popup.CommonToolbarPop
import app.popup.MenuAction
import app.popup.NotificationMenuAction
import app.popup.ToolbarPopMenu
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import app.font.CommentView
import app.font.HideOnAnimationEndListener
import feed.holder.SourceTextHolder
import share.image.MenuClickHandler
import app.share.ShareItemType
import ui.FactionType

// Each actionId selects one click or result callback bound to target.
class ViewActionHandler2(val target: Any, val actionId: Int) : (Any?) -> Any? {override fun invoke(value: Any?): Any? {
        // No branch checks types before casting, so each caller must pair its actionId with the
        // matching target and argument types.
        when (actionId) {
            // The rating is the fixed value 3, and value is ignored.
            0 -> (target as RateDialogFragment).selectRating(3)
            1 -> (target as ReadMediaImagesPermissionDialog).openAppSettings()
            2 -> (target as SearchCityNoFindDialog).dismissAllowingStateLoss()
            // If shareCallback is null, nothing happens.
            3 -> (target as ShareImageToDialog).shareCallback?.invoke(ShareItemType.ITEM_IMAGE_SAVE)
            4 -> {
            // The request carries a single token entry, and this branch expects the API service as
            // its argument.
            val params = HashMap<String, Any?>()
            params["token"] = (target as ElectionViewModel).scheduleToken
            return (value as NewsApiService).fetchElectionScheduleNews(params)
            }
            5 -> {
            (target as PostActivity).electionCamp =
            if (target.electionCamp == FactionType.DEMOCRAT) {
                FactionType.NULL
            } else {
                FactionType.DEMOCRAT
            }
            target.updateElectionChecks()
            }
            6 -> {
            val activity = target as SubjectNewsActivity
            // A destroyed or finishing activity must not start a new screen, so the click is
            // ignored in that state.
            if (!activity.isDestroyed && !activity.isFinishing) {
                Analytics.logEvent("Home_Post_Click", "From", "TagPosts")
                // The subject's id and name are passed so the post screen opens already tied to
                // this subject.
                val subject = SubjectResp(activity.subjectId, activity.subjectName)
                PostActivity.start(activity, subjectResp = subject)
            }
            }
            7 -> {
            Analytics.logEvent("First_CityChoose_Cityname_Click")
            (target as LocationGuideActivity).showSearchPanel()
            }
            8 -> {
            // If the fragment is detached, activity is null and the whole branch does nothing.
            val activity: Activity? = (target as NewsFragment).activity
            activity?.let {
            if (!it.isDestroyed && !it.isFinishing) {
                Analytics.logEvent("Home_Post_Click", "From", "Foryou")
                PostActivity.start(it)
                // The red dot is refreshed only when the post screen was actually started.
                target.updatePostRedDot()
            }
            // Popup dismissal sits outside the lifecycle check, so it runs even when the activity
            // is finishing. Any Throwable is printed and swallowed.
            val mainActivity = it as? MainActivity
            if (mainActivity != null) {
                try {
                    mainActivity.menuPopup?.dismiss()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
            }
            9 -> {
            val view = value as View
            val fragment = target as NoticeFragment
            val pageIndex = fragment.pageIndex
            // Page indexes other than 0 and 1 open the settings screen directly. Indexes 0 and 1
            // show a popup menu anchored to the clicked view.
            if (pageIndex != 0 && pageIndex != 1) {
                fragment.context?.let {
                    it.startActivity(Intent(it, NoticeSettingActivity::class.java))
                }
            } else {
                val activity = fragment.activity
                if (activity != null) {
                    // The click handler is wrapped by NotificationMenuAction, so menu selections
                    // are routed back to this fragment.
                    val clickHandler = MenuClickHandler(4, activity, fragment)
                    if (!activity.isFinishing) {
                        val popList = arrayListOf<ToolbarPopMenu>()
                        // The menu has two entries, one for notification settings and one for
                        // cleaning notices.
                        popList.add(ToolbarPopMenu(activity.getString(StringRes.App_NotificaionSetting), DrawableIds.authority_notify, MenuAction.MENU_NEWS_NOTIFICATION, 24))
                        popList.add(ToolbarPopMenu(activity.getString(StringRes.App_Favor_Delete), DrawableIds.icon_rubbish_wire, MenuAction.MENU_NEWS_NOTIFICATION_CLEAN, 24))

                        val popMenu = CommonToolbarPop(activity, popList, NotificationMenuAction(activity, clickHandler))
                        // Lifecycle state is checked again, and isDestroyed is added, right before
                        // showing the popup, because building it happens in between.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            popMenu.showBelow(view)
                        }
                    }
                }
            }
            }
            10 -> {
            // The user's five notice flags map into the request by position, so their order must
            // match the NoticeConfigReq constructor.
            return (value as NewsApiService).setNoticeConfig(NoticeConfigReq((target as User).replyNotice, target.referNotice, target.likeNotice, target.commentNotice, target.likeContentNotice))
            }
            11 -> {
            val commentView = target as CommentView
            // Only an unliked comment plays the animation. onLikeChanged and updateLikeViews run
            // in both cases.
            if (!commentView.isLiked()) {
            try {
            val width = commentView.LOTTIE_WIDTH
            // The animation view is created lazily and cached on commentView. repeatCount 0 plays
            // it once, and the listener runs when it ends.
            if (commentView.likeAnimation == null) {
                LottieAnimationView(commentView.context).let { animation ->
                    animation.layoutParams = ConstraintLayout.LayoutParams(width, width)
                    animation.setAnimation(RawRes.json_dianzan)
                    animation.repeatCount = 0
                    commentView.likeAnimation = animation
                    animation.addAnimatorListener(HideOnAnimationEndListener(commentView))
                }
            }
            val likeView = commentView.likeAnimation
            val binding = commentView.binding
            if (likeView != null && binding != null) {
                // The animation goes into the ConstraintLayout two levels above the binding root,
                // and only when the root's parent is a CommentView.
                val parent = binding.rootView.parent
                val action = binding.actionLike
                if (parent is CommentView) {
                    val container = parent.parent
                    if (container is ConstraintLayout) {
                        // A view already in the container is only made visible again, which avoids
                        // adding it twice.
                        if (container.indexOfChild(likeView) != -1) {
                            commentView.likeAnimation?.visibility = View.VISIBLE
                        } else {
                            commentView.likeAnimation?.let { animation ->
                                val ll = animation.layoutParams as ConstraintLayout.LayoutParams
                                // This centres the animation over the like button. For example,
                                // with left 100, right 140 and width 60, x = 120 - 30 = 90.
                                val x = (action.left + action.right) / 2.0f - width / 2.0f
                                ll.apply {
                                    this@apply.leftToLeft = parent.id
                                    this@apply.bottomToBottom = parent.id
                                    this@apply.leftMargin = x.toInt()
                                    // The bottom margin raises the animation above the button by
                                    // the button's height plus 10dp.
                                    this@apply.bottomMargin = ViewUtils.dpToPx(10).toInt() + action.height
                                }
                                container.addView(animation)
                            }
                        }
                    }
                }
                // Playback runs, and the like button is disabled, whenever likeView and binding
                // are both non-null, whether or not the container checks matched.
                commentView.likeAnimation?.playAnimation()
                action.isEnabled = false
            }
        } catch (e: Exception) {
            // Any exception in the animation setup is printed and swallowed, so the like state
            // below still updates.
            e.printStackTrace()
        }
            }
            commentView.onLikeChanged()
            commentView.updateLikeViews()
            }
            12 -> {
            val holder = target as SourceTextHolder
            // The holder's from value is recorded as the source of the banner click.
            Analytics.logEvent("SubscribeBanner_MightInterest_Get_Click", "From", holder.from)
            ProductionActivity.start(holder.binding.root.context, "MightInterest")
            }
            13 -> {
            // The request key "delete_account" identifies this dialog's result to listeners on the
            // activity's fragment manager.
            CommonTitleBtnDialog.ArgsFactory.newInstance(StringRes.App_Delete_Account2, StringRes.App_Delete_Account3, requestKey = "delete_account").showDialog((target as AboutActivity).supportFragmentManager)
            }
            14 -> {
            // A null value skips the whole branch, including the reset of loggedOut.
            val b = value as Boolean?
            if (b != null) {
                val activity = target as AppSettingActivity
                // true is the success path. It refreshes the logout control's visibility before
                // closing the loading dialog.
                if (b) {
                    activity.refreshLogoutVisibility()
                    activity.loadingDialog?.dismissAllowingStateLoss()
                    ViewUtils.showToast(StringRes.App_OutNow)
                } else {
                    activity.loadingDialog?.dismissAllowingStateLoss()
                    ViewUtils.showToast(activity.getString(StringRes.App_Login_Sign_Out_Fail))
                }
                // loggedOut is cleared by posting null after either outcome.
                activity.viewModel.loggedOut.postValue(null)
            }
            }
            15 -> {
            @Suppress("UNCHECKED_CAST")
            val pair = value as Pair<List<FollowCityListItem>, List<FollowCityListItem>>
            val activity = target as LocalFollowCitySettingsActivity
            activity.followedAdapter?.setCities(pair.first)
            // The followed section is hidden only when a non-null adapter has an empty selection.
            // A null adapter leaves it unchanged.
            if (activity.followedAdapter?.selectedCities?.isEmpty() == true) {
                (activity.binding as LocalFollowCityBinding).followCity.visibility = View.GONE
                (activity.binding as LocalFollowCityBinding).followTitle.visibility = View.GONE
            }
            activity.refreshRecommendList(pair.first, pair.second)
            // The history section's visibility follows the recommend adapter's selection. If the
            // adapter is null, visibility is left as it was.
            activity.recommendAdapter?.let { adapter ->
                if (adapter.selectedCities.isEmpty()) {
                    (activity.binding as LocalFollowCityBinding).history.visibility = View.GONE
                    (activity.binding as LocalFollowCityBinding).followedHistoryCity.visibility = View.GONE
                } else {
                    (activity.binding as LocalFollowCityBinding).history.visibility = View.VISIBLE
                    (activity.binding as LocalFollowCityBinding).followedHistoryCity.visibility = View.VISIBLE
                }
            }
            }
            else -> {
            @Suppress("UNCHECKED_CAST")
            return (value as NewsApiService).updateNoticeConfig(target as HashMap<String, Any?>)
            }
        }
        // Every branch that did not return earlier ends with Unit.
        return Unit
    }
}
