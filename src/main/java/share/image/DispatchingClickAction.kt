/*
 * Routes one callback to one of several unrelated actions, chosen by the kind passed at
 * construction. arg1 and arg2 are captured up front, and the invocation argument arrives later.
 * Each branch casts the three values to the types it expects, so the caller must pair each kind
 * with matching arguments or a ClassCastException is thrown. The branches cover an email share,
 * posting a drawable to a handler, city-list toggling, two DAO inserts, a dialog result and click
 * forwarding.
 */
package share.image

import android.widget.TextView
import kotlinx.coroutines.launch

class DispatchingClickAction(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?
) : (Any?) -> kotlin.Unit {

    /**
     * Any kind outside 0 to 8 falls through to the else branch, which forwards to the
     * last-paragraph holder's listener.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val link = arg as String
                val activity = arg1 as com.telrenia.android.localnews.ui.share.ShareAppActivity
                val message = (arg2 as ShareItem).getTitleFor(app.share.ShareItemType.ITEM_EMAIL)
                try {
                    // SENDTO with a mailto: URI limits matches to email handlers. The subject
                    // wraps the title in 【】 brackets, and the body is built from the activity,
                    // title and link.
                    val i = android.content.Intent("android.intent.action.SENDTO").apply {
                        data = android.net.Uri.parse("mailto:")
                        addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putExtra(android.content.Intent.EXTRA_TEXT, app.share.ShareHelper.buildEmailBody(activity, message, link))
                        putExtra(android.content.Intent.EXTRA_SUBJECT, "【$message】")
                    }
                    // The same install-hint toast is shown when no app can handle the intent and
                    // when building or starting it throws.
                    if (i.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(i)
                    } else {
                        app.dimen.ViewUtils.showToast(app.res2.StringRes.App_Share_install)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    app.dimen.ViewUtils.showToast(app.res2.StringRes.App_Share_install)
                }
            }
            1 -> {
                val draw = arg as android.graphics.drawable.Drawable
                val callback = arg2 as (android.graphics.drawable.Drawable) -> kotlin.Unit
                (arg1 as android.os.Handler).post {
                    callback(draw)
                }
            }
            2 -> {
                val adapter = arg1 as app.feed.FollowCityAdapter
                adapter.changed = true
                val city = arg2 as com.telrenia.android.localnews.network.rsp.FollowCityListItem
                adapter.selectedCities.remove(city)
                // isRecommend is read for the analytics event before it is cleared below.
                // Reordering these steps would always log the followed-again event.
                if (city.isRecommend) {
                    app.dimen.Analytics.logEvent("ManageCities_RecommendedClick")
                } else {
                    app.dimen.Analytics.logEvent("ManageCities_FollowedAgainClick")
                }
                city.isRecommend = false
                // The optional toggle callback receives the city with true, and then
                // notifyDataSetChanged rebinds every row.
                adapter.onCityToggle?.invoke(city, true)
                adapter.notifyDataSetChanged()
            }
            3 -> {
                (arg1 as data.ReadingReportsDao_Impl).insertAdapter.insert(arg as androidx.sqlite.SQLiteConnection, arg2 as com.telrenia.android.localnews.model.ReadingReports)
            }
            4 -> {
                (arg1 as app.db.impl.VideoNewsDaoImpl).insertAdapter.insert(arg as androidx.sqlite.SQLiteConnection, arg2 as kotlin.collections.ArrayList<com.telrenia.android.localnews.model.VideoNews>)
            }
            5 -> {
                // The parent fragment manager delivers this bundle to the listener on the request
                // key held in arg2. dismissAllowingStateLoss closes the dialog even after its
                // state has been saved.
                val result = android.os.Bundle().apply {
                    putInt("result", android.app.Activity.RESULT_OK)
                }
                val fragment = arg1 as com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
                fragment.parentFragmentManager.setFragmentResult(arg2 as String, result)
                fragment.dismissAllowingStateLoss()
            }
            6 -> {
                app.dimen.Analytics.logEvent("PostList_EditerTag_Click")
                com.telrenia.android.localnews.ui.post.PostActivity.Companion.start((arg1 as TextView).context, 5, arg2 as com.telrenia.android.localnews.network.rsp.SubjectResp)
            }
            7 -> {
                app.dimen.Analytics.logEvent("NewsTag_Click", "Type", "News", "From", (arg1 as feed.holder.TagHolder).event)
                val holder = arg1 as feed.holder.TagHolder
                val tagList = java.util.ArrayList<String>()
                tagList.add(arg2 as String)
                val isFollowed = app.data.NewsTagRepository.isTagFollowed(tagList.first())
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO + app.dimen.CoroutineErrorHandler).launch {
                    feed.holder.TagFollowTask(tagList, isFollowed, holder)
                }
                // 更新UI
                holder.updateFollowState(!isFollowed)
            }
            8 -> {
                (arg1 as app.comment.ui.MoreHintViewHolder).onClickListener.invoke(arg as android.view.View, arg2 as com.telrenia.android.localnews.network.rsp.comment.Comment, app.ui.base.ClickEvent.CLICK_COMMENT_MORE_HINT)
            }
            else -> {
                (arg1 as app.detail.holder.NewsLastParagraphViewHolder).onClickLister.invoke(arg as android.view.View, arg2 as String, app.ui.base.ClickEvent.DETAIL_CLICK_ORIGIN_LINK)
            }
        }
    }
}
