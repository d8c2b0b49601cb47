/*
 * Implements one Function1 whose branch is chosen by kind, with each branch casting the three
 * captured values to the types it needs. Kind 0 copies the reading view's response text to the
 * clipboard and shows a toast. Kind 1 forwards to LocalLiveData.combine. Any other kind toggles a
 * news item's collected state: it updates the model, the bound views and the like-share state
 * right away while the favourite request runs in the background.
 */
package app.bindings

import app.dimen.CoroutineErrorHandler
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import app.binding.CollectionItemBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.feed.favorNews
import app.res2.StringRes
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ext.LocalLiveData
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.reading.ReadingMasterStatusView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewClickHandler(
    val any1: Any?,
    val any2: Any?,
    val any3: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val from = any1 as String
                val readingView = any2 as ReadingMasterStatusView
                val context = any3 as Context
                val it = p1 as View
                // Any Throwable from logging, reading the text or setting the clip is caught and
                // discarded. A failure therefore shows no toast, and the branch still returns
                // Unit.
                try {
                    Analytics.logEvent(
                        "EventBanner_EndCopy_Click",
                        "From",
                        from
                    )
                    // 获取内容文本
                    val content =
                        (readingView.binding.tvResp.text).toString()
                            .trim()
                    // 获取剪贴板管理器
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 创建ClipData对象
                    val clip = ClipData.newPlainText("", content)
                    // 设置剪贴板内容
                    clipboard.setPrimaryClip(clip)
                    ViewUtils.showToast(StringRes.App_Copyed)
                } catch (t: Throwable) {
                    t.message
                }
                Unit
            }
            1 -> {
                // Returns whatever combine returns, passing p1 through untouched.
                LocalLiveData.combine(
                    any1 as LocalLiveData<Int>,
                    any2 as LiveData<Int>,
                    any3 as LiveData<Int>,
                    p1
                )
            }
            else -> {
                val it = p1 as View
                val news: News = any1 as News
                // isCollection 0 is the only value treated as not collected; any other value takes
                // the removal branch.
                if (news.isCollection == 0) {
                    Analytics.logEvent("Video_Collection_Click")
                    // favorNews is launched in a fresh scope that is not tied to any lifecycle.
                    // The UI below updates at once without waiting for it, so a failed request
                    // leaves the new state in place.
                    CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                        favorNews(false, news)
                    }
                    news.isCollection = 1
                    // Incremented before formatting so that the label shows the new total; for
                    // example, 5 becomes 6.
                    news.collectionCount++
                    (any3 as CollectionItemBinding).tvCollection.text =
                        news.formatCollection
                    any3.ivCollection.visibility = View.GONE
                    any3.lottieCollection.visibility = View.VISIBLE
                    // Progress is reset to 0 so the animation plays from its start on every
                    // collect.
                    any3.lottieCollection.progress = 0f
                    any3.lottieCollection.playAnimation()
                    LikeShareView.LikeShareHelper.updateLikeShare(
                        news,
                        LikeShareEventFromEnum.FROM_VIDEO,
                        true
                    )
                } else {
                    CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                        favorNews(true, news)
                    }
                    news.isCollection = 0
                    (any3 as CollectionItemBinding).ivCollection.visibility = View.VISIBLE
                    any3.lottieCollection.visibility = View.INVISIBLE
                    // Decremented with no lower bound, so a count of 0 becomes -1.
                    news.collectionCount--
                    any3.tvCollection.text =
                        news.formatCollection
                    LikeShareView.LikeShareHelper.updateLikeShare(
                        news,
                        LikeShareEventFromEnum.FROM_VIDEO,
                        true
                    )
                }
                Unit
            }
        }
    }
}
