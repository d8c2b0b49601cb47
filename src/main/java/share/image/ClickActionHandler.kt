/*
 * Dispatches one of ten numbered actions, plus a fallback, from a single function object. The
 * branch is chosen by typer, and each branch casts objArg1, objArg2 and the invoke argument p1 to
 * the types it needs. Branch 0 shares a link to Reddit. Branches 4 to 6 write to the database
 * through the DbConnection passed in as p1. The remaining branches forward clicks and reactions to
 * the activities, fragments, holders and adapters they were given. No cast is checked at
 * construction, so a typer paired with the wrong arguments fails with ClassCastException only when
 * invoke runs.
 */
package share.image

import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.comment.ui.ReplyViewHolder
import app.db.DbConnection
import app.db.impl.FcmPushStore
import app.db.impl.NewsDaoImpl
import app.detail.holder.NewsLastParagraphViewHolder
import app.dimen.ViewUtils
import app.feed.CategoryAdapter
import app.callback.ClickCallback
import app.res2.StringRes
import app.ui.base.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.TaskPointsGoodsListRsp
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.share.ShareAppViewModel
import com.telrenia.android.localnews.ui.task.TaskActivity
import feed.holder.ClickableHolder2
import kotlinx.coroutines.launch
import app.share.ShareHelper
import app.share.ShareItemType

/**
 * objArg1 and objArg2 are captured when the handler is built, while p1 arrives per call; what each
 * holds depends entirely on typer.
 */
class ClickActionHandler(val typer: Int, val objArg1: Any, val objArg2: Any) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Any typer outside 0..9, including negatives, runs the angry-reaction branch at the
        // bottom.
        when (typer) {
            0 -> {
                // Here p1 is the URL to share and objArg2 the current share UI state.
                val urlParam = p1 as String
                val state = objArg2 as ShareAppViewModel.ShareUiState
                val title = state.shareItem.getTitleFor(ShareItemType.ITEM_REDDIT)
                (objArg1 as ShareAppActivity).apply {
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        // ShareHelper combines the Reddit-specific title with the URL into the
                        // EXTRA_TEXT body.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, ShareHelper.buildShareText(this, title, urlParam))
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Lists every activity that can take this send intent; the loop keeps the
                        // first whose package name merely contains the Reddit package string, so a
                        // longer name containing it also matches.
                        val resolveList = packageManager.queryIntentActivities(shareIntent, 0)
                        var redditInfo: ResolveInfo? = null
                        for (info in resolveList) {
                            val packageName = info.activityInfo.packageName
                            if (packageName.contains("com.reddit.frontpage")) {
                                redditInfo = info
                                break
                            }
                        }
                        val appInfo = redditInfo
                        if (appInfo != null) {
                            // Pinning the package limits the chooser to that app's activities, so
                            // other share targets are not offered.
                            shareIntent.setPackage(appInfo.activityInfo.packageName)
                            startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    getString(StringRes.App_Share, getString(StringRes.App_Name))
                                )
                            )
                        } else {
                            // No installed activity matched, so nothing is launched and the user
                            // sees the install prompt.
                            ViewUtils.showToast(StringRes.App_Share_install)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ViewUtils.showToast(StringRes.App_Share_install)
                    }
                }
            }

            // p1 is ignored here; the redeem goes to the activity with the goods item fixed at
            // construction.
            1 -> {
                (objArg1 as TaskActivity).onRedeemClick(objArg2 as TaskPointsGoodsListRsp)
            }

            2 -> {
                val paramEx = p1 as Throwable
                val fragment = objArg1 as UserReactionAndPostFragment
                // The generic cast cannot be checked at runtime because of erasure, so wrong
                // parameter types surface only when the callback is called.
                val callback = objArg2 as Function2<Int?, News?, Unit>
                // The coroutine is bound to the fragment's lifecycle, so error delivery is
                // cancelled if the fragment is destroyed first.
                fragment.lifecycleScope
                    .launch {
                        app.mycontent.ApiErrorDelivery(
                            fragment, paramEx,
                            callback, null
                        ).invoke(this)
                    }
            }

            3 -> {
                val unSelected = objArg1 as NewsCategory
                // A category with id 0 is never reported to the unselect listener.
                if (unSelected.id == 0) return
                (objArg2 as CategoryAdapter).unSelectListener.invoke(
                    unSelected
                )
            }

            4 -> {
                val conn = p1 as DbConnection
                (objArg1 as FcmPushStore).fcmPushDao.insertPush(conn, objArg2 as FcmPush)
            }

            5 -> {
                val idsList = objArg2 as ArrayList<*>
                val conn = p1 as DbConnection
                // objArg1 is SQL whose positional parameters are bound 1-based in list order, so
                // the list size must match the placeholder count. For example, ids [7, 9] bind 7
                // to parameter 1 and 9 to parameter 2, and every element must be a Number.
                val stmt = conn.prepare(objArg1 as String)
                try {
                    var index = 1
                    for (id in idsList) {
                        stmt.bindLong(index, (id as Number).toLong())
                        index++
                    }
                    // A single step executes the statement; the finally block closes it even if
                    // binding throws.
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }

            6 -> {
                val connection = p1 as DbConnection
                val ObjectBindAdapter = (objArg1 as NewsDaoImpl).newsBindAdapter
                val objArg2Arr = objArg2 as Array<News?>
                // One prepared UPDATE is reused for every element; the bind adapter fills all
                // columns, including the id in the WHERE clause.
                connection.prepare("UPDATE OR REPLACE `news` SET `news_id` = ?,`title` = ?,`org_img_url` = ?,`img_url` = ?,`content` = ?,`link_url` = ?,`author` = ?,`type` = ?,`news_type` = ?,`like_count` = ?,`publish_time` = ?,`video_id` = ?,`media_id` = ?,`media_name` = ?,`media_icon_url` = ?,`followed` = ?,`comment_count` = ?,`is_read` = ?,`is_shown` = ?,`media_home_url` = ?,`content_total_length` = ?,`full_content` = ?,`voice_id` = ?,`push_shown` = ?,`thumbnail_url` = ?,`topic_id` = ?,`duplicate_show` = ?,`hot_word_flag` = ?,`share_count` = ?,`is_liked` = ?,`read_count` = ?,`create_time` = ?,`update_time` = ?,`tags` = ?,`category_id` = ?,`area_keywords` = ?,`image_size` = ?,`hot_comment` = ?,`is_web_view` = ?,`article_tags` = ?,`cover_list` = ?,`custom_info` = ?,`hot_tags` = ?,`category_tags` = ?,`push_group` = ?,`commentator_list` = ?,`last_read_time` = ?,`content_type` = ?,`res_id` = ?,`show_fragment` = ?,`area_list` = ?,`summary` = ?,`obj_type` = ?,`user_content` = ?,`election_content` = ?,`ai_rewrite_flag` = ?,`news_source_title` = ?,`day_time` = ?,`description` = ?,`similarity_flag` = ?,`collection_count` = ?,`need_reporting` = ?,`push_type` = ?,`event_id` = ?,`recommend_type` = ?,`state_name` = ?,`city_name` = ?,`iso` = ?,`is_interest` = ?,`is_history` = ?,`batch_id` = ?,`copyrighted` = ?,`end_text` = ?,`click_report` = ?,`angry_count` = ?,`interested_count` = ?,`not_interested_count` = ?,`surprised_count` = ?,`is_fake` = ?,`media_type` = ?,`id` = ?,`requestId` = ? WHERE `id` = ?")
                    .use { statement ->
                        for (news in objArg2Arr) {
                            // Null slots in the array are skipped rather than failing the batch.
                            if (news == null) continue
                            ObjectBindAdapter.bind(statement, news)
                            statement.step()
                            // Reset returns the statement to its initial state, so the next news
                            // item's bindings execute as a fresh run.
                            statement.reset()
                            connection.prepare("SELECT changes()").use {
                                it.step()
                                it.getLong(0)
                            }
                        }
                    }
            }

            7 -> {
                // The image is always reported at index 0 with the big-image event.
                val indexValue = 0
                val clickEvent = ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                (objArg1 as ClickCallback<View, Any, ClickEvent, Unit>).invoke(
                    objArg2 as ShapeableImageView, indexValue, clickEvent
                )
            }

            8 -> {
                objArg1 as ClickableHolder2
                // The election screen opens only when the banner sits in a FragmentActivity;
                // otherwise the tap does nothing.
                if (objArg1.binding.bannerLayout.context is FragmentActivity) {
                    val packageContext = objArg1.binding.root.context as FragmentActivity
                    val electionBanner = objArg2 as NewsModel.ForyouElectionBannerItem
                    // The banner's source value is passed on, together with the constant 1.
                    ElectionActivity.start(
                        packageContext,
                        electionBanner.from,
                        1
                    )
                }
            }

            9 -> {
                val eventParam = p1 as View
                val target = objArg1 as ReplyViewHolder
                val replyComment = objArg2 as ReplyComment
                val newsBinding = target.binding.itemBinding.newsBinding
                // Clears the tag and content backgrounds before the reply click is forwarded with
                // the clicked view.
                newsBinding?.tagLayout?.setBackgroundColor(0)
                newsBinding?.contentLayout?.setBackgroundResource(0)

                val clickEvent = ClickEvent.CLICK_COMMENT_REPLY
                target.onClickListener.invoke(
                    eventParam, replyComment, clickEvent
                )
            }

            else -> {
                val news = objArg1 as News
                // This branch always reacts with ANGRY.
                val fcmEmoji = DockEmojiEnum.ANGRY
                val newsItem = objArg2 as NewsLastParagraphViewHolder
                // The animation is skipped only when the news already carries ANGRY as its liked
                // type and isReAction is true. For example, if isLiked already equals ANGRY's type
                // with isReAction true, there is no animation, but onEmojiClicked still runs.
                if (news.isLiked != fcmEmoji.type || !news.isReAction) {
                    val listener = NewsLastParagraphViewHolder.Companion
                    val emojiIcon = newsItem.binding.ivAngry
                    val emojiName = newsItem.binding.tvAngry
                    listener.playReactionAnimation(emojiIcon, emojiName)
                }
                newsItem.onEmojiClicked(fcmEmoji, news)
            }
        }
    }
}
