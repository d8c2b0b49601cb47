/*
 * Dispatches one of seventeen click or callback behaviours from a single function object. The
 * branch number picks the behaviour, target holds the object acted on, arg holds the extra value
 * it needs, and p1 is whatever the caller passes in. Each branch casts these three to the types it
 * expects, so a branch paired with the wrong values throws ClassCastException when called. Most
 * branches forward to listeners on holders, log analytics events or update adapters. Only branch
 * 10 returns a value, the API call it builds, and every other branch returns Unit.
 */
package share.image

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.binding.FsiPermissionBinding
import app.feed.MediaAdapter2
import feed.LikeNorAdapter as NewsListAdapter2
import app.feed.NoticeListAdapterState
import app.feed.Tag
import app.db.DbConnection
import app.db.impl.CategoryDaoImpl
import app.db.impl.TagDaoImpl
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dimen.SignInHelper
import app.dimen.ViewUtils
import app.dimen.VideoPagerAdapter
import app.font.NoNetworkView
import app.lambdas.DeferredProvider
import ui.ElectionDiscussViewModel
import app.ui.base.ClickEvent
import app.ui.holder.NoticeHolder
import app.user.NewsApiService
import app.dispatch4.CallbackDispatcher2
import app.res2.StringRes
import push.NotificationManagerHelper
import push2.BitmapCallback
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.dialog.FsiPermissionDialog
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import feed.holder.EventViewHolder
import kotlinx.coroutines.launch
import app.share.ShareItemType
import app.share.ShareHelper
import java.util.HashMap

/**
 * An instance holds only its three constructor values, so each branch number must be paired with
 * the target and arg types its case casts to.
 */
class ShareClickLambda(val branch: Int, val target: Any?, val arg: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Values 0 through 15 each have their own case, and any other number, including a negative
        // one, falls to the final category-toggle case.
        when (this.branch) {
            0 -> {
                val v = p1 as String
                // p1 is the share link and the title comes from the share item for the Twitter
                // item type; a false result from the helper is reported with the install message.
                var arg = (this.arg as ShareItem).getTitleFor(ShareItemType.ITEM_TWITTER)
                if (!ShareHelper.shareToTwitter(this.target as ShareAppActivity, arg, v, null)) {
                    ViewUtils.showToast(StringRes.App_Share_install)
                }
            }
            1 -> {
                val v = p1 as View
                val t2 = this.arg as Notice
                val t = this.target as NoticeHolder
                // The notice is marked read before the holder's click listener runs, so the
                // listener sees the updated state.
                t.markRead(t2)
                t.onClickLister.invoke(v, t2, NoticeListAdapterState.ClickType.NoticeClick)
            }
            2 -> {
                val v = p1 as View
                Analytics.logEvent("TopicTag_Click")
                val tag1 = (this.target as TopicFragment.ItemHolder).tag
                if (tag1 != null) {
                    var arg = this.arg as TopicFragment
                    var selectedTag = arg.selectedTag
                    var name = selectedTag?.name
                    var name0 = tag1.name

                    // Tags are matched by name, not identity. Clicking the tag whose name equals
                    // the selected one clears the selection, and any other tag replaces it; with
                    // "Sports" selected, a second click on "Sports" sets null.
                    if (name == name0) {
                        arg.selectedTag = null
                    } else {
                        arg.selectedTag = tag1
                    }
                    var tagAdapter = arg.tagAdapter
                    // The whole tag list is redrawn because both the old and the new selection may
                    // change appearance, and then the list reloads for the new filter.
                    tagAdapter.notifyDataSetChanged()
                    arg.loadMore()
                }
            }
            3 -> {
                var my = this.target as SignInHelper
                val it = p1 as BeginSignInResult
                try {
                    var lifecycleScope = my.lifecycleOwner.lifecycleScope
                    // Starts the sign-in follow-up coroutine in the owner's lifecycle scope; on
                    // ActivityNotFoundException the DeferredProvider in arg is invoked instead.
                    lifecycleScope.launch(block = VideoPagerAdapter(my, it, null))
                } catch (e: ActivityNotFoundException) {
                    e.getLocalizedMessage()
                    (this.arg as DeferredProvider).invoke()
                }
            }
            4 -> {
                val it = p1 as Bitmap?
                var bitmapCallback = this.arg as BitmapCallback
                // Without a bitmap, the push is shown through the notification helper with the
                // callback wrapped in a dispatcher. With a bitmap, it goes straight to the
                // callback.
                if (it == null) {
                    var push = this.target as FcmPush
                    var userId = push.userId
                    var title = push.title
                    var callbackDispatcher2 = CallbackDispatcher2(bitmapCallback, 0x0000000A)
                    NotificationManagerHelper.showPushNotification(userId, title, callbackDispatcher2)
                } else {
                    bitmapCallback.invoke(it)
                }
            }
            5 -> {
                val v = p1 as View
                var listener = (this.target as MediaAdapter2.MediaViewHolder).clickListener
                listener.invoke(this.arg as NewsMediaV2)
            }
            6 -> {
                val v = p1 as View
                var listener = (this.target as NewsListAdapter2.Holder).onClickListener
                listener.invoke(v, (this.arg as UserContent), NewsListAdapter2.ContentClickType.CONTENT)
            }
            7 -> {
                val it = p1 as DbConnection
                var insertHelper1 = (this.target as TagDaoImpl).insertHelper
                var arg0 = this.arg as List<Nothing>
                // Inserts the given tag list through the DAO's insert helper on the connection
                // supplied in p1; branch 8 does the same for categories.
                insertHelper1.insertAll(it, arg0)
            }
            8 -> {
                val it = p1 as DbConnection
                var insertHelper1 = (this.target as CategoryDaoImpl).insertHelper
                var arg0 = this.arg as ArrayList<Nothing>
                insertHelper1.insertAll(it, arg0)
            }
            9 -> {
                val v = p1 as View
                val t = this.target as FsiPermissionBinding
                var clSecondCheck = t.clSecondCheck
                // The click acts only while the second check row is hidden; while that row is
                // visible, nothing is logged or opened.
                if (clSecondCheck.getVisibility() != View.VISIBLE) {
                    var dialog = this.arg as FsiPermissionDialog
                    var param = dialog.locationLabel()
                    Analytics.logEvent("FullScreen_Permission_Click", "location", param)
                    var permissionGranted = dialog.isPermissionGranted
                    // Only when permission is still missing does it open system settings and flag
                    // the dialog to close on resume. A null context skips the settings step but
                    // still sets the flag.
                    if (!permissionGranted) {
                        var context = dialog.getContext()
                        if (context != null) {
                            NetworkUtils.openSettings(context)
                        }
                        dialog.dismissOnResume = true
                    }
                }
            }
            10 -> {
                val api = p1 as NewsApiService
                // Builds the search request: the view model's keyword goes in as token,
                // support_part is added only when arg is non-null, and refresh_mode is always 0.
                var map1 = HashMap<String, Any>()
                var token = (this.target as ElectionDiscussViewModel).keyword
                map1.put("token", token)
                var arg = this.arg as String?
                if (arg != null) {
                    var supportPart = arg
                    map1.put("support_part", supportPart)
                }
                var refreshMode = 0x00000000
                map1.put("refresh_mode", refreshMode)
                // This is the only branch whose result is not Unit; the caller receives whatever
                // searchElectionNews returns.
                return api.searchElectionNews(map1)
            }
            11 -> {
                val v = p1 as View
                val subject = (this.target as PostActivity.SubjectHolder).subject
                if (subject != null) {
                    val t = this.arg as PostActivity
                    val selectTagAdapter = t.selectTagAdapter
                    var subjects = selectTagAdapter.subjects
                    // The index is found before removal so that notifyItemRemoved gets the removed
                    // position; for subjects [a, b, c], a click on b removes index 1. A subject
                    // not in the list leaves the list unchanged.
                    var index = subjects.indexOf(subject)
                    if (index != -1) {
                        subjects.removeAt(index)
                        selectTagAdapter.notifyItemRemoved(index)
                    }
                    // The tag adapter is refreshed whether or not the subject was found, so its
                    // items match the current selection.
                    t.tagAdapter.notifyDataSetChanged()
                }
            }
            12 -> {
                val v = p1 as View
                var arg = this.arg as News
                MorningNightPaperActivity.openNews(this.target as MorningNightPaperActivity, arg)
            }
            13 -> {
                val param = p1 as View
                var connected = (this.target as NoNetworkView).isConnected
                // The current connectivity state is stored as the view's tag before the listener
                // runs, so the listener can read it from the view.
                param.setTag(connected)
                Analytics.logEvent("NotNetWork_Refresh_Click")
                var l = this.arg as View.OnClickListener
                l.onClick(param)
            }
            14 -> {
                val v = p1 as View
                Analytics.logEvent("NewsList_RelatedNews_Click")
                var context = (this.target as TextView).getContext()
                // The related-news screen is started from the TextView's context, using the news
                // id from arg.
                RelateNewsActivity.Launcher.start(context, (this.arg as News).newsId)
            }
            15 -> {
                val v = p1 as View
                val holder = this.target as EventViewHolder
                Analytics.logEvent("NewsTag_Click", "Type", "Subject", "From", holder.event)
                var subject = (this.arg as Tag.SubjectTag).subject
                // The holder's event value is logged as the source before the subject is forwarded
                // with the subject click type.
                holder.onClickLister.invoke(v, subject, ClickEvent.CLICK_USER_CONTENT_SUBJECT)
            }
            else -> {
                val v = p1 as View
                val category = (this.target as NewsNotificationCategorySettingsActivity.CategoryHolder).category
                if (category != null) {
                    val id = category.categoryTopId
                    val t = this.arg as NewsNotificationCategorySettingsActivity
                    var categories = NewsNotificationCategorySettingsActivity.loadCategories(t, id)
                    // Collects the ids of every category loaded under the clicked top category, so
                    // the toggle acts on the whole group.
                    var categoryIds0 = categories.map { it.id }.toSet()
                    var selectedInterests = t.pushCloseIds

                    // Any category of this top category already in the set switches the whole group back
                    val hasIntersection = categoryIds0.any { selectedInterests.contains(it) }
                    // With ids {3, 4, 5} and pushCloseIds holding 4, all three are removed and an
                    // Open event is logged. If none of them is present, all three are added and a
                    // Close event is logged.
                    if (hasIntersection) {
                        // Logs the English name when the category has one, otherwise its default
                        // name.
                        var showNameByLang = category.names.firstOrNull { it.language == "en" }?.name ?: category.name
                        Analytics.logEvent("NotificaionSetting_Interest_Open", "type", showNameByLang, "Level", "1")
                        selectedInterests.removeAll(categoryIds0)
                    } else {
                        var showNameByLang0 = category.names.firstOrNull { it.language == "en" }?.name ?: category.name
                        Analytics.logEvent("NotificaionSetting_Interest_Close", "type", showNameByLang0, "Level", "1")
                        selectedInterests.addAll(categoryIds0)
                    }
                    // A single full refresh redraws every row, since one group toggle can change
                    // many items.
                    t.categoryAdapter.value.notifyDataSetChanged()
                }
            }
        }
        return Unit
    }
}
