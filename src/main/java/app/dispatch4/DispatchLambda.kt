/*
 * Packs many unrelated callbacks into one (Any?) -> Any? type. The kind picks a branch, and
 * target, extra and the call argument p1 are cast to the types that branch needs. A caller must
 * pair each kind with matching arguments, or the cast throws ClassCastException. Kinds 3 and 5
 * return the result of a NewsApiService call made on p1, and every other branch returns Unit. Any
 * kind outside 0 to 13 opens the video detail page. The branches cover election clicks, share
 * setup, splash loading progress, crime map drill-down, comment and dialog actions, DAO adapter
 * calls and settings navigation.
 */
package app.dispatch4

import app.dimen.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import api.LoadConfig
import app.user.NewsApiService
import databinding.ActivityAppSettingBinding
import app.binding.CommentActivityBinding
import bindings.DialogRateBinding
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.rsp.QuerySafetyReportAndNewsResp
import com.telrenia.android.localnews.network.rsp.SafetyCategoryNews
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.tencent.mmkv.MMKV
import app.comment.ui.ReplyViewHolder
import dao.EntriesDaoImpl
import dao.ItemsDaoImpl
import favor.FavorToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.detail.holder.NewsLastParagraphViewHolder as ReactionViewHolder
import app.maps.CrimeMapLabels
import share.image.InstagramShareLambda
import share.image.ShareItem
import text.TextJoiner
import app.splash.WeatherCardFragment
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import androidx.fragment.app.setFragmentResult

/** One callback class shared by several call sites; [kind] selects what [invoke] does. */
class DispatchLambda(val kind: Int, val target: Any?, val extra: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            // Kind 0: starts CandidateClickCoroutine on Dispatchers.IO in the activity's
            // lifecycleScope. A view context that is not a FragmentActivity makes the click do
            // nothing.
            0 -> {
                val holder = target as ElectionCandidateViewHolder
                if (holder.binding.root.context is FragmentActivity) {
                    val context: Context = holder.binding.root.context
                    (context as FragmentActivity).lifecycleScope.launch(
                        Dispatchers.IO,
                        block = CandidateClickCoroutine(holder, extra as ElectionCandidate)
                    )
                }
                Unit
            }

            // Kind 1: p1 is the Uri handed to InstagramShareLambda with the ShareItem in extra.
            // This hides the loading indicator, then registers that lambda as the "Instagram"
            // share channel.
            1 -> {
                val uri = p1 as Uri
                val activity = target as ShareAppActivity
                activity.dismissLoading()
                activity.initShareChannel("Instagram", InstagramShareLambda(activity, extra as ShareItem, uri, 0))
                Unit
            }

            // Kind 2: p1 is a (first, progress, ready) triple and extra is the completion
            // callback. A null triple is ignored. A non-null first marks the fragment started and
            // reloads quickMode before the checks below.
            2 -> {
                val triple = p1 as Triple<*, *, *>?
                if (triple != null) {
                    val fragment = target as WeatherCardFragment
                    val first = triple.first
                    if (first != null) {
                        fragment.hasStarted = true
                        fragment.quickMode = LoadConfig.isQuickMode()
                    }
                    val quickMode = fragment.quickMode
                    val onDone = extra as () -> Unit
                    val progress = triple.second
                    val minProgress = fragment.minProgress
                    // Quick mode: progress at or above minProgress fills the bar and completes.
                    // For example, with minProgress 30, progress 30 passes and 29 does not.
                    // finished is not consulted on this path.
                    if (quickMode) {
                        if (progress != null && (progress as Number).toInt() >= minProgress) {
                            val binding = fragment.binding
                            if (binding != null) {
                                binding.loadBar.setProgress(100)
                            }
                            fragment.complete(onDone)
                        }
                    } else {
                        // Normal mode, for example with minProgress 30 and extraProgress 50:
                        // progress 80 or more completes without touching the bar. Progress 30 to
                        // 79 completes only when ready is true, and then fills the bar to 100
                        // first. Setting finished makes either path run once.
                        val ready = triple.third
                        if (progress != null && (progress as Number).toInt() >= fragment.extraProgress + minProgress && !fragment.finished) {
                            fragment.finished = true
                            Objects.toString(first)
                            Objects.toString(progress)
                            Objects.toString(ready)
                            fragment.complete(onDone)
                        } else if (ready != null && ready as Boolean && progress != null && !fragment.finished &&
                            progress.toInt() >= minProgress
                        ) {
                            fragment.finished = true
                            val binding = fragment.binding
                            if (binding != null) {
                                binding.loadBar.setProgress(100)
                            }
                            Objects.toString(first)
                            Objects.toString(progress)
                            Objects.toString(ready)
                            fragment.complete(onDone)
                        }
                    }
                }
                Unit
            }

            // Kind 3: sends the token and city_id in one map to updateCity and returns that call's
            // result.
            3 -> {
                val service = p1 as NewsApiService
                val map = HashMap<String, Any?>()
                map["token"] = (target as FavorToken).token
                map["city_id"] = extra as String
                service.updateCity(map)
            }

            // Kind 4: logs the click even when the holder has no news. With news, it opens the
            // event list for the news item's category in the activity's current city.
            4 -> {
                Analytics.logEvent("CrimeMap_AccidentPop_SeeMore_Click")
                val holder = target as SafetyMapActivity.NewsViewHolder
                val item: SafetyCategoryNews? = holder.news
                if (item != null) {
                    var titleRes = 0
                    // A category key with an Int label in subcategoryLabels uses that string
                    // resource. A missing key leaves 0, which falls back to the raw category text.
                    val res = CrimeMapLabels.subcategoryLabels[item.categoryKey] as Int?
                    if (res != null) {
                        titleRes = res
                    }
                    val category = if (titleRes == 0) {
                        item.category
                    } else {
                        holder.binding.tvCategory.context.getString(titleRes)
                    }
                    val title = TextJoiner.join(item.count, category, " ")
                    val activity = extra as SafetyMapActivity
                    val rangeType = activity.reportType
                    val categoryKey = item.categoryKey
                    val iso = activity.city.iso
                    val stateNameAscii = activity.city.stateNameAscii
                    val cityNameAscii = activity.city.cityNameAscii
                    val serviceCityId = activity.city.serviceCityId
                    val resp: QuerySafetyReportAndNewsResp? = activity.reportResp
                    // The last argument is the report response's forCity, or 1 when no report
                    // response is loaded.
                    EventNewsListActivity.Launcher.start(
                        activity, title, 1, rangeType, "", categoryKey, iso, stateNameAscii,
                        cityNameAscii, serviceCityId, if (resp != null) resp.forCity else 1
                    )
                }
                Unit
            }

            // Kind 5: target is the nullable Long and extra the nullable Int for CommonNewsIdReq;
            // the branch returns addFavorNews's result.
            5 -> (p1 as NewsApiService).addFavorNews(CommonNewsIdReq(target as Long?, extra as Int?))

            6 -> {
                // Expands the comment editor to fill its container.
                val binding = extra as CommentActivityBinding
                val input: AppCompatEditText = binding.etComment
                // Lifting the max height and clearing the min height stop the input's own limits
                // from capping it. Reassigning each layoutParams below makes the view lay out
                // again.
                input.setMaxHeight(Int.MAX_VALUE)
                input.setMinHeight(0)
                val container: View = binding.inputLayout
                val containerParams: ViewGroup.LayoutParams = container.layoutParams
                containerParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                container.layoutParams = containerParams
                val inputParams: ViewGroup.LayoutParams = input.layoutParams
                inputParams.height = 0
                input.layoutParams = inputParams
                binding.groupExpanded.visibility = View.GONE
                binding.groupCollapsed.visibility = View.VISIBLE
                Unit
            }

            // Kinds 7 and 8 hand the SQLite connection in p1 and the list in extra to
            // entityAdapter.c, of the items DAO and the entries DAO respectively.
            7 -> {
                val connection = p1 as SQLiteConnection
                (target as ItemsDaoImpl).entityAdapter.c(connection, extra as ArrayList<Nothing>)
                Unit
            }

            8 -> {
                val connection = p1 as SQLiteConnection
                (target as EntriesDaoImpl).entityAdapter.c(connection, extra as ArrayList<Nothing>)
                Unit
            }

            // Kind 9: sends result 0 under the request key in extra and clears dismissCallback
            // before dismissing. dismissAllowingStateLoss lets the dismiss proceed even after the
            // host's state is saved.
            9 -> {
                val bundle = Bundle()
                bundle.putInt("result", 0)
                val dialog = target as CommonTitleBtnDialog
                dialog.setFragmentResult(extra as String, bundle)
                dialog.dismissCallback = null
                dialog.dismissAllowingStateLoss()
                Unit
            }

            // Kind 10: does nothing once the fragment is detached. Otherwise it logs the submit,
            // marks grade_done in MMKV, and launches the submit coroutine in the activity's
            // lifecycleScope, which cancels it when the activity is destroyed.
            10 -> {
                val fragment = target as RateDialogFragment
                val activity = fragment.activity
                if (activity != null) {
                    Analytics.logEvent("ScoreDialog_FeedBack_Submit_Click", "From", fragment.from)
                    // A failed MMKV write is swallowed, so the feedback is still submitted.
                    try {
                        MMKV.defaultMMKV()!!.encode("grade_done", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    activity.lifecycleScope.launch(
                        block = RateDialogFragment.SubmitFeedbackCoroutine(fragment, extra as DialogRateBinding)
                    )
                }
                Unit
            }

            // Kind 11: forwards the clicked view and the ReplyComment in extra to the holder's
            // listener as CLICK_COMMENT_REPLY.
            11 -> {
                val view = p1 as View
                val listener = (target as ReplyViewHolder).onClickListener
                listener(view, extra as ReplyComment, ClickEvent.CLICK_COMMENT_REPLY)
                Unit
            }

            12 -> {
                openLanguageSettings(extra as AppSettingActivity, target as ActivityAppSettingBinding)
                Unit
            }

            // Kind 13: the HAPPY reaction. The animation plays unless the news is already reacted
            // with HAPPY; for example, isReAction true with isLiked equal to HAPPY.type skips it.
            // onEmojiClicked runs either way.
            13 -> {
                val news = target as News
                val liked = news.isLiked
                val emoji = DockEmojiEnum.HAPPY
                val type = emoji.type
                val viewHolder = extra as ReactionViewHolder
                if (liked != type || !news.isReAction) {
                    val ivHappy: AppCompatImageView = viewHolder.binding.ivHappy
                    val labelInterest: TextView = viewHolder.binding.tvHappy
                    ReactionViewHolder.playReactionAnimation(ivHappy, labelInterest)
                }
                viewHolder.onEmojiClicked(emoji, news)
                Unit
            }

            else -> {
                // Any other kind: extra is the News whose newsId opens VideoDetailActivity from
                // the Activity in target, with "QuoteVideo" passed alongside.
                val newsId = (extra as News).newsId
                VideoDetailActivity.start(target as Activity, "QuoteVideo", newsId)
                Unit
            }
        }
    }

    /** Clears the one-time language badge on first use, then opens the language picker. */
    private fun openLanguageSettings(
        activity: AppSettingActivity,
        binding: ActivityAppSettingBinding
    ) {
        // A failed read counts as not clicked, so the badge is cleared and the flag written again.
        val clicked = try {
            MMKV.defaultMMKV()!!.decodeBool("languag_red_brade_click", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // A failed write is ignored here; the item badge is still hidden and the tab badge
        // refreshed. The picker opens on every call, clicked or not.
        if (!clicked) {
            try {
                MMKV.defaultMMKV()!!.encode("languag_red_brade_click", true)
            } catch (e: Exception) {
                e.toString()
            }
            binding.itemLanguage.setBadgeVisible(false)
            AppSettingActivity.postRefreshTabBadge()
        }
        activity.startActivity(
            Intent(
                activity,
                SelectLanguageActivity::class.java
            )
        )
    }
}
