/*
 * Runs one of many small UI callbacks from a single class: each instance pairs a target object
 * with an integer kind, and invoke uses the kind to cast the target (and sometimes the argument)
 * to the type that handler expects. The class keeps no state of its own; every handler reads or
 * changes state on its target, such as adapters, view models, dialogs or activities. Most branches
 * return Unit, but kind 11 returns the result of a service call and kind 25 returns a Boolean, so
 * callers must treat the result according to the kind they built. A kind that does not match its
 * target's type fails with a ClassCastException at the first cast.
 */
package app.dispatch4

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.BigSafetyMapDeskWidget
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.CommonDialog
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.dialog.ElectionScheduleSubscriptionDialog
import com.telrenia.android.localnews.ui.dialog.HintSwitchLanguageDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReactionDetailDialog
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.tencent.mmkv.MMKV

import app.data.NewsTagRepository
import app.dimen.AppLinkOpener
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.feed.VideoPagerAdapter
import app.binding.ActivityReadNewsBinding
import app.binding.DialogDelCommentBinding
import app.binding.NewsLinkBinding
import app.mycontent.AccountViewModel
import app.popup.AdTipPop
import app.res2.StringRes
import app.ui.base.ClickEvent
import feed.holder.ClickableHolder
import app.user.NewsApiService
import app.video.VideoTemplateLoader
import app.video.VideoItem
import app.share.ShareItemType
import app.viewmodel.LoadStateViewModel
import kotlinx.coroutines.launch
import app.dispatch4.ElectionCandidateH2hViewHolder as RecordListTypeToken

/**
 * Callback shared by several screens; [kind] selects the handler that runs on [target].
 */
class ClickDispatchLambda(val target: Any, val kind: Int) : Function1<Any, Any?> {

    /**
     * The argument is read only by kinds 2, 6, 8, 11, 25 and 27; every other kind ignores it, so
     * any value may be passed for them.
     */
    override fun invoke(value: Any): Any? {
        when (kind) {
            0 -> {
                val context = (target as RecordListTypeToken).binding.rootView.context
                // Other kinds of context, such as a plain ContextWrapper around the activity, are
                // skipped silently and no screen opens.
                if (context is FragmentActivity) {
                    ElectionActivity.start(context, ElectionActivity.ElectionSource.ElectionEntry.NewsDetail)
                }
                return Unit
            }
            1 -> {
                val fragment = target as ForyouFragment
                // Launching in the view lifecycle scope cancels the refresh when the fragment's
                // view is destroyed; reading viewLifecycleOwner while the fragment has no view
                // throws.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.refreshFollowTags()
                }
                return Unit
            }
            2 -> {
                val event = value as CommentListActivityUpdateCommentCountEvent
                val adapter: VideoPagerAdapter = (target as BaseVideoFragment).adapter
                val newsId = event.newsId
                val commentCount = event.commentCount
                val items = adapter.items
                val size = items.size
                // Linear scan that updates only the first VideoItem whose news id matches. For
                // example, with items [other, VideoItem(id 7), VideoItem(id 9)] and an event for
                // id 9 with count 12, index 2 gets count 12 and is notified with the action-menu
                // payload, so the bound holder receives that payload instead of a full rebind. No
                // match means no notification.
                for (i in 0 until size) {
                    val item = items[i]
                    if (item is VideoItem) {
                        val news = item.news
                        if (news.newsId == newsId) {
                            news.commentCount = commentCount
                            adapter.notifyItemChanged(i, adapter.changeActionMenuPayload)
                            break
                        }
                    }
                }
                return Unit
            }
            3 -> {
                (target as LoadStateViewModel).loading.postValue(false)
                return Unit
            }
            4 -> {
                val fragment = target as TopicFragment
                val adapter = fragment.tagAdapter
                val items = adapter.tags
                // The copy must be taken before clear, because the adapter's list is emptied in
                // place and the old tags would otherwise be lost before mergeTopicTags combines
                // them with the stored follow tags.
                val list = ArrayList(items)
                items.clear()
                val followTags = NewsTagRepository.readFollowTags()
                items.addAll(fragment.mergeTopicTags(followTags, list))
                // A full refresh is used because the merge can change both the size and the order
                // of the list.
                adapter.notifyDataSetChanged()
                return Unit
            }
            5 -> {
                val activity = target as ReadNewsActivity
                // Page 0 reads the selection from the news fragment and any other page from the
                // video fragment; the two branches are otherwise identical.
                if (activity.binding.pager.currentItem == 0) {
                    val list = activity.newsFragment.getSelectedNewsIds()
                    // With nothing selected, only a toast is shown and no dialog is created.
                    if (list.isEmpty()) {
                        ViewUtils.showToast(StringRes.App_Read_DeleteTitle)
                        return Unit
                    }
                    // The selection size fills the title, so three selected ids produce a title
                    // formatted with "3".
                    val string = activity.getString(StringRes.App_Read_DeleteTitle_Popnews, list.size.toString())
                    val fragment = CommonDialog.newInstance(
                        string,
                        activity.getString(StringRes.App_Select_Language_Confirm)
                    )
                    val supportFragmentManager = activity.supportFragmentManager
                    fragment.showDialog(supportFragmentManager)
                } else {
                    val list = activity.videoFragment.getSelectedNewsIds()
                    if (list.isEmpty()) {
                        ViewUtils.showToast(StringRes.App_Read_DeleteTitle)
                        return Unit
                    }
                    val string = activity.getString(StringRes.App_Read_DeleteTitle_Popnews, list.size.toString())
                    val fragment = CommonDialog.newInstance(
                        string,
                        activity.getString(StringRes.App_Select_Language_Confirm)
                    )
                    val supportFragmentManager = activity.supportFragmentManager
                    fragment.showDialog(supportFragmentManager)
                }
                return Unit
            }
            6 -> {
                val booleanValue = value as Boolean
                val fragment = target as MyContentLikeNorFragment
                // The isDialogShowing checks keep a repeated true from showing the loading dialog
                // twice and keep a false from dismissing a dialog that is not shown.
                if (booleanValue) {
                    if (!fragment.loadingDialog.value.isDialogShowing()) {
                        val parentFragmentManager = fragment.parentFragmentManager
                        fragment.loadingDialog.value.showDialog(parentFragmentManager)
                    }
                } else if (fragment.loadingDialog.value.isDialogShowing()) {
                    fragment.loadingDialog.value.dismissAllowingStateLoss()
                }
                return Unit
            }
            7 -> {
                val viewModel = target as AccountViewModel
                // Both values are posted rather than set, so they reach observers on the main
                // thread in the order posted.
                viewModel.loading.postValue(false)
                viewModel.resultData.postValue(null)
                return Unit
            }
            8 -> {
                val event = value as CommentListActivityUpdateCommentCountEvent
                val activity = target as NewsLinkActivity
                val news = activity.news
                // Only an event for the news currently shown is applied; the count is stored on
                // the news object first, then the bottom action view is rebound from it.
                if (news != null && news.newsId == event.newsId) {
                    val commentCount = event.commentCount
                    val news1 = activity.news
                    if (news1 != null) {
                        news1.commentCount = commentCount
                    }
                    val news2 = activity.news
                    if (news2 != null) {
                        activity.binding.bottomActionView.setContentData(news2)
                    }
                }
                return Unit
            }
            9 -> {
                AllCommunityGuidelinesActivity.start(target as AboutActivity, false)
                return Unit
            }
            10 -> {
                // The storage write is wrapped so that a failure there still lets the activity
                // finish below.
                try {
                    MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                } catch (e: Exception) {
                    e.toString()
                }
                (target as AllCommunityGuidelinesActivity).finish()
                return Unit
            }
            11 -> {
                // The service arrives as the argument, the request parameters are the target.
                @Suppress("UNCHECKED_CAST")
                return (value as NewsApiService).fetchCommentList(target as HashMap<String, String>)
            }
            12 -> {
                val activity = target as RepliesListActivity
                val comment = activity.mainComment
                var s = ""
                // A main comment marked isSelf == 1 opens the delete dialog, but only when the
                // activity also holds its news; otherwise nothing is shown.
                if (comment != null && comment.isSelf == 1) {
                    val news = activity.news
                    if (news != null) {
                        val commentType = activity.newsObjType
                        val commentId = activity.commentId
                        val content = activity.mainComment?.content ?: ""
                        val fragment: BaseBindingDialogFragment<DialogDelCommentBinding> =
                            DelCommentDialog(commentType, news, commentId, content = content)
                        val supportFragmentManager = activity.supportFragmentManager
                        fragment.showDialog(supportFragmentManager)
                    }
                } else {
                    val supportFragmentManager = activity.supportFragmentManager
                    val comment1 = activity.mainComment
                    // For someone else's comment, or when there is no main comment, the menu falls
                    // back to user id 0 and an empty name.
                    val userId = comment1?.userId ?: 0L
                    val comment2 = activity.mainComment
                    if (comment2 != null) {
                        val userName = comment2.userName
                        if (userName != null) {
                            s = userName
                        }
                    }
                    val dialog = CommentMenuDialog()
                    // The menu reads the user id, the user name and the from_comment flag from its
                    // arguments bundle, and from_comment is false on this path.
                    val bundle = Bundle()
                    bundle.putLong("user_id", userId)
                    bundle.putString("user_name", s)
                    bundle.putBoolean("from_comment", false)
                    dialog.arguments = bundle
                    dialog.showDialog(supportFragmentManager)
                }
                return Unit
            }
            13 -> {
                // Removing the id from loadingIds marks this news as no longer being loaded by the
                // template loader.
                VideoTemplateLoader.loadingIds.remove((target as News).newsId)
                return Unit
            }
            14 -> {
                // The click is logged before the widget request, and fromWidget is set afterwards
                // so the activity can tell that a widget add was started.
                Analytics.logEvent("Widget_Add_Click", "From", "Me")
                val activity = target as DeskWidgetQuickAddActivity
                DeskWidgetHelper.addWidget(
                    activity,
                    LongWeatherDeskWidget::class.java,
                    DeskWidgetHelper.WidgetType.Me
                )
                activity.fromWidget = true
                return Unit
            }
            15 -> {
                val dialog = target as AddSafetyMapWidgetTipDialog
                // requireActivity throws if the dialog is no longer attached, so this handler only
                // works while the dialog is showing.
                val activity = dialog.requireActivity()
                DeskWidgetHelper.addWidget(activity, BigSafetyMapDeskWidget::class.java, DeskWidgetHelper.WidgetType.CrimeMap)
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            16 -> {
                (target as BlockAdsDialogFragment).onBlockAdsClick()
                return Unit
            }
            17 -> {
                val dialog = target as CommentMenuDialog
                // The copy action is sent before the menu closes, so the receiver gets it while
                // the dialog is still attached.
                dialog.sendAction("copy")
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            18 -> {
                (target as ElectionScheduleSubscriptionDialog).dismissAllowingStateLoss()
                return Unit
            }
            19 -> {
                Analytics.logEvent("Language_ChangePop_Click")
                val fragment = target as HintSwitchLanguageDialogFragment
                val context = fragment.context
                // The language screen is started from the fragment before it dismisses itself.
                fragment.startActivity(Intent(context, SelectLanguageActivity::class.java))
                fragment.dismiss()
                return Unit
            }
            20 -> {
                (target as ReactionDetailDialog).dismissAllowingStateLoss()
                return Unit
            }
            21 -> {
                val dialog = target as ReportUserDialog
                val function = dialog.onSubmit
                // The submit callback is optional; the dialog is dismissed whether or not one was
                // set.
                if (function != null) {
                    function.invoke()
                }
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            22 -> {
                (target as ShareDialog).onShareItemClicked(ShareItemType.ITEM_MORE)
                return Unit
            }
            23 -> {
                val fragment = target as UpdateDialogFragment
                // With no update version nothing happens, and the dialog is not dismissed either.
                val version = fragment.updateVersion
                if (version != null) {
                    version.toString()
                    Analytics.logEvent(
                        "Sum_UpdatePopup_Click", "Style", version.eventStyle, "Type",
                        version.eventType
                    )
                    // Target choice by priority: a non-empty directUrl is opened as a view intent,
                    // otherwise a non-empty downloadUrl is used, and when both are empty the store
                    // page for this app's own package is opened.
                    if (version.directUrl.length > 0) {
                        // The first two paths run only while the host activity exists and is not
                        // finishing; otherwise the click only logs and maybe dismisses.
                        if (fragment.activity != null) {
                            val activity = fragment.activity!!
                            if (!activity.isFinishing) {
                                version.directUrl
                                val context = fragment.requireContext()
                                val directUrl1 = version.directUrl
                                try {
                                    val uri = Uri.parse(directUrl1)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    // The new-task flag lets the view intent start its own task. A
                                    // failure such as no activity being able to handle the URI is
                                    // caught and printed.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } else if (version.downloadUrl.length > 0) {
                        version.downloadUrl
                        if (fragment.activity != null) {
                            val activity = fragment.activity!!
                            if (!activity.isFinishing) {
                                // The part after the first "=" is taken as a store id. For
                                // example, "a?id=x.y" splits into ["a?id", "x.y"] and "x.y" is
                                // passed to openMarket. "a=b=c" uses only "b". A blank part after
                                // "=", or no "=" at all, falls back to opening the whole URL.
                                val list = version.downloadUrl.split("=")
                                if (list.size > 1) {
                                    val s1 = list[1].trim()
                                    if (s1.length > 0) {
                                        val context = fragment.requireContext()
                                        AppLinkOpener.openMarket(context, s1)
                                    } else {
                                        val context = fragment.requireContext()
                                        val downloadUrl1 = version.downloadUrl
                                        try {
                                            val uri = Uri.parse(downloadUrl1)
                                            val intent = Intent(Intent.ACTION_VIEW, uri)
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            context.startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else {
                                    val context = fragment.requireContext()
                                    val downloadUrl1 = version.downloadUrl
                                    try {
                                        val uri = Uri.parse(downloadUrl1)
                                        val intent = Intent(Intent.ACTION_VIEW, uri)
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        context.startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        val context = fragment.requireContext()
                        val packageName = fragment.requireContext().packageName
                        AppLinkOpener.openMarket(context, packageName)
                    }
                    // A full-force update keeps the dialog on screen after every click, so the
                    // user cannot move past it.
                    if (!version.isFullForce) {
                        fragment.dismissAllowingStateLoss()
                    }
                }
                return Unit
            }
            24 -> {
                (target as AdTipPop).dismiss()
                return Unit
            }
            25 -> {
                val item = value as FollowCityListItem
                // Kind 25 works as a predicate: it returns true when the list item's id equals the
                // fragment's current city id.
                return item.id == (target as NorLocalFragment).getCityId()
            }
            26 -> {
                // The search screen is started from the fragment's host activity, which is passed
                // as is and may be null when the fragment is detached.
                SearchActivity.Launcher.startSearch((target as NewsFragment).activity, 1, null)
                return Unit
            }
            27 -> {
                val view = value as View
                (target as ClickableHolder).onClickLister.onClick(view)
                return Unit
            }
            28 -> {
                (target as SelectPicActivity).setAlbumListVisible(true)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 28, including negative ones, lands here. The contact
                // dialog is created on first use and kept on the activity, so later clicks show
                // the same instance again.
                Analytics.logEvent("ContactUs_Click", "From", "Me_Feedback")
                val activity = target as AppSettingActivity
                if (activity.contactDialog == null) {
                    activity.contactDialog = ContactDialogFragment()
                }
                val fragment = activity.contactDialog
                val supportFragmentManager = activity.supportFragmentManager
                fragment?.showDialog(supportFragmentManager)
                return Unit
            }
        }
    }
}
