/*
 * Turns one of fourteen click or action behaviours into a single one-argument callback, picking
 * the behaviour by the integer kind. Each branch casts owner and payload to the types that branch
 * expects, so whoever builds an instance must pair each kind with matching objects, or the first
 * cast throws ClassCastException. Only kinds 1, 10 and 12 read the argument p1; the rest ignore
 * it. Branches start activities, show dialogs, launch coroutines and log analytics, and every path
 * returns Unit except kind 10, which returns the network call's result to the caller.
 */
package app.dispatch4

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import databinding.ItemMissingChildBinding as ChildCardHolder
import app.binding.CollectionItemBinding
import coroutines.CoroutineLauncher
import app.detail.holder.NewsLastParagraphViewHolder
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.ViewUtils
import app.home.NewsViewModel
import app.mycontent.AccountViewModel
import app.mycontent.ReactionCallback
import app.newsdetail.NewsNavigator
import app.popup.ClosePopSuspend
import app.popup.DeepLinkNewsPop
import app.popup.delayedClosePop
import app.popup.RecommendNewsPop
import app.res2.StringRes
import app.share.ShareHelper
import app.share.ShareItemType
import share.image.ShareItem
import app.user.NewsApiService
import app.util.ActivityUtils
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.rsp.ChildInfoDetail
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import feed.holder.ListenerItemHolder

/**
 * Shared one-argument callback; [kind] selects which handler runs with the captured [owner] and [payload].
 */
class ViewActionHandler(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : Function1<Any?, Any?> {
    /**
     * All branches share one return type; only kind 10 returns early with a real value, and kind
     * 9's early exit returns Unit like the final line.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { // ElectionCandidateViewHolder click
                val holder = owner as ElectionCandidateViewHolder
                val ctx = holder.binding.root.context
                // lifecycleScope exists only on the activity, so a context that is not a
                // FragmentActivity makes the click do nothing; when launched, the coroutine is
                // cancelled with that activity's lifecycle.
                if (ctx is FragmentActivity) {
                    CoroutineLauncher.launch(
                        ctx.lifecycleScope,
                        coroutine = CandidateClickCoroutine(
                            holder,
                            payload as ElectionCandidate,
                        ),
                    )
                }
            }
            1 -> { // ShareAppActivity share to WhatsApp
                // Here p1 is the share URL handed in by the caller and must be a String.
                val shareUrl = p1 as String
                val activity = owner as ShareAppActivity
                val item = payload as ShareItem
                val title = item.getTitleFor(ShareItemType.ITEM_WHATSAPP)
                // startActivity throws when no activity resolves the package-restricted intent,
                // for example when the app is not installed; onFailure prints the error and shows
                // the install toast instead of crashing.
                runCatching {
                    val intent = Intent(Intent.ACTION_SEND)
                    // Setting the package confines resolution to that single app, so no chooser
                    // appears.
                    intent.setPackage("com.whatsapp")
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        ShareHelper.buildShareText(activity, title, shareUrl),
                    )
                    activity.startActivity(intent)
                }.onFailure {
                    it.printStackTrace()
                    ViewUtils.showToast(StringRes.App_Share_install)
                }
            }
            2 -> { // SafetyMapActivity NewsViewHolder root click - open news detail
                val holder = owner as SafetyMapActivity.NewsViewHolder
                val news = holder.news
                // Both the bound news and its newsInfo must be non-null; if either is missing the
                // click is ignored.
                if (news != null) {
                    val newsInfo = news.newsInfo
                    if (newsInfo != null) {
                        NewsNavigator.openNewsDetail(payload as SafetyMapActivity, newsInfo, "CrimeMap", "", 4)
                    }
                }
            }
            3 -> { // MyContentLikeVideoFragment LikeViewHolder click - open the liked item
                val holder = owner as MyContentLikeVideoFragment.UserContentAdapter.UserContentViewHolder
                val content = holder.content
                // Nothing opens until the holder has content bound.
                if (content != null) {
                    val fragment = payload as MyContentLikeVideoFragment
                    NewsNavigator.start(fragment.requireContext(), NewsNavigator.Builder().also {
                        it.newsId = content.newsId
                        it.objType = content.objType
                        it.from = "Me_Like"
                    })
                }
            }
            4 -> { // UserReactionAndPostFragment ReactionPostParams click - open content or load post/discuss
                val params = owner as UserReactionAndPostFragment.ReactionPostParams
                val content = params.content
                val fragment = payload as UserReactionAndPostFragment
                // Content takes priority over news; when both are null the click does nothing.
                if (content != null) {
                    UserReactionAndPostFragment.openContent(fragment, content, UserReactionAndPostFragment.Source.ROOT)
                } else {
                    val news = params.news
                    if (news != null) {
                        val callback = ReactionCallback(fragment)
                        // Only Post and Discuss object types load anything; a missing inner
                        // content falls back to id 0L rather than skipping the load.
                        when (news.objType) {
                            ObjTypeEnum.Post.type -> fragment.loadPost(news.realPostContent?.newsId ?: 0L, true, callback)
                            ObjTypeEnum.Discuss.type -> fragment.loadElection(news.realElectionContent?.newsId ?: 0L, true, callback)
                        }
                    }
                }
            }
            5 -> { // CollectionItemBinding root click - open comment dialog
                val binding = owner as CollectionItemBinding
                // findActivity resolves the binding's context to an activity; the as? cast yields
                // null for anything other than a FragmentActivity, and then nothing is logged or
                // shown.
                val activity = ActivityUtils.findActivity(binding.root.context) as? FragmentActivity
                if (activity != null) {
                    // The event is logged only on the path that goes on to show the dialog.
                    Analytics.logEvent("Shorts_Comment_Click")
                    val news = payload as News
                    val newsId = news.newsId
                    val objType = news.objType
                    val dialog = CommentListBottomDialog()
                    val bundle = Bundle()
                    bundle.putLong("newsId", newsId)
                    bundle.putInt("objType", objType)
                    bundle.putBoolean("soft", false)
                    dialog.arguments = bundle
                    val supportFragmentManager = activity.supportFragmentManager
                    // The tag is Class.toString(), meaning "class " followed by the qualified
                    // name.
                    dialog.show(supportFragmentManager, CommentListBottomDialog::class.java.toString())
                }
            }
            6 -> { // CommonTitleBtnDialog positive click - send result with code -1
                val dialog = owner as CommonTitleBtnDialog
                // Payload is the request key; a listener registered under the same key on the
                // fragment manager receives the bundle.
                val key = payload as String
                val bundle = android.os.Bundle()
                bundle.putInt("result", -1)
                dialog.setFragmentResult(key, bundle)
                // The result is delivered first. The dialog is shown with showDialog, so no dismiss
                // listener is set that this dismissal could reach.
                dialog.dismissAllowingStateLoss()
            }
            7 -> { // DelCommentDialog delete click - show confirm dialog
                // Owner is a String passed on as the confirm dialog's requestKey, so that dialog's
                // results are reported under it.
                val positiveLabel = owner as String
                CommonTitleBtnDialog.ArgsFactory.newInstance(
                    StringRes.App_Comment_delete,
                    StringRes.App_Comment_Suredelete,
                    requestKey = positiveLabel,
                ).showDialog((payload as DelCommentDialog).parentFragmentManager)
            }
            8 -> { // DeepLinkNewsPop content click - open news detail, then close
                val popup = owner as DeepLinkNewsPop
                val activity = popup.activity
                val news = payload as News
                // History news is tagged "historyToday"; every other news item is tagged "foryou".
                val subFrom = if (news.isHistoryNews) "historyToday" else "foryou"
                val builder = NewsNavigator.Builder()
                builder.id = news.id
                builder.newsId = news.newsId
                builder.type = 100016
                builder.from = "DeepLinkDialog"
                builder.tag = subFrom
                NewsNavigator.start(activity, builder)
                // Closing is launched only after navigation has started; delayedClosePop runs as a
                // coroutine on the main dispatcher, so the pop closes after this call returns.
                CoroutineLauncher.launch(
                    AppDispatchers.main,
                    coroutine = { delayedClosePop(popup) },
                )
            }
            9 -> { // RecommendNewsPop content click - close pop, open news; report analytics+event
                val now = System.currentTimeMillis()
                val popup = owner as RecommendNewsPop
                // Clicks arriving sooner than autoDismissDelay milliseconds after lastShownTime
                // are dropped; for example, shown at 1000 with a delay of 500, a click at 1300
                // returns here, while one at 1600 goes on.
                if (now - popup.lastShownTime < popup.autoDismissDelay) return Unit

                val activity = popup.activity5
                // Closing and navigation need a live activity, but the analytics below still run
                // once the time check has passed.
                if (!activity.isFinishing) {
                    // The close runs in a fresh scope from AppDispatchers.newScope, so navigation
                    // below does not wait for it.
                    CoroutineLauncher.launch(
                        AppDispatchers.newScope(),
                        coroutine = { ClosePopSuspend(popup).invokeSuspend() },
                    )
                    if (!activity.isFinishing) {
                        val news = payload as News
                        // Any exception from openNewsDetail is printed and swallowed, so the
                        // analytics calls below still run.
                        try {
                            when (popup.fromSource) {
                                "NewsDetail", "Weather" -> NewsNavigator.openNewsDetail(activity, news)
                                else -> NewsNavigator.openNewsDetail(activity, news)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                Analytics.logEvent("HotNews_Dialog_Read_Click", "From", popup.fromSource)
                val newsItem = popup.news
                // The module event reports the popup's own news field, not the payload, and is
                // sent only when that field is set.
                if (newsItem != null) {
                    RecommendModuleActionEvent.onEvent("foryou", "HotNews_Dialog", "click", newsItem)
                }
            }
            10 -> { // Fetch preference news for the category
                // Here p1 is the API service; this is the only branch whose return value reaches
                // the caller.
                val service = p1 as NewsApiService
                val category = owner as NewsCategory
                val viewModel = payload as NewsViewModel
                // The request uses the category id and whatever searchWord the view model holds at
                // call time.
                return service.fetchCategoryNews(PreferenceNewsReq(category.id, viewModel.searchWord))
            }
            11 -> { // ChildCardHolder click - open child detail
                val ctx = (owner as ChildCardHolder).root.context
                val personId = (payload as ChildInfoDetail).id
                val intent = Intent(ctx, ChildDetailActivity::class.java)
                // The child's id goes to ChildDetailActivity under the extra key
                // key_intent_person_id.
                intent.putExtra("key_intent_person_id", personId)
                ctx.startActivity(intent)
            }
            12 -> { // ListenerItemHolder click - forward to the holder's listener
                val view = p1 as View
                val holder = owner as ListenerItemHolder
                // p1 must be the clicked View; the String payload is passed through as the
                // listener's second argument.
                holder.onClickListener.invoke(view, payload as String)
            }
            else -> { // NewsLastParagraphViewHolder root click - emit thumbs reaction, animate
                // This branch catches every kind outside 0 to 12, not a single specific value.
                val news = owner as News
                // The animation plays unless the news is already a thumbs reaction; for example,
                // with isLiked equal to the THUMBS type and isReAction true it is skipped, while
                // any other combination plays it.
                if (news.isLiked != DockEmojiEnum.THUMBS.type || !news.isReAction) {
                    val holder = payload as NewsLastParagraphViewHolder
                    NewsLastParagraphViewHolder.playReactionAnimation(holder.binding.ivLike, holder.binding.tvLike)
                }
                (payload as NewsLastParagraphViewHolder).onEmojiClicked(DockEmojiEnum.THUMBS, news)
            }
        }
        return Unit
    }
}
