/*
 * Runs one of several deferred actions on a target object, chosen by the index fixed at
 * construction. Index 0 inflates and binds the share screenshot layout. Indexes 1, 2 and 4 read
 * fragment arguments, 3 reports a news read, 5 collects rating star views and 6 builds an activity
 * callback. Any other index tears down a web content holder's WebView. The class is a no-argument
 * function, so a caller can keep it and run it later. Each branch casts target to the type it
 * expects, so a target that does not match its index fails with ClassCastException.
 */
package share.image

import action.ViewModelAction
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import binding.ViewShareImageToScreenshotBinding
import app.callbacks.ViewActionHandler as ActivityCallback
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import detail.NewsReadTask as HistoryNewsReadTask
import detail.NewsReadCall
import detail.NewsReadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.user.NewsApiHolder
import app.dimen.CoroutineErrorHandler
import app.ads5.AdItemView as VideoContainer
import app.detail.holder.NewsHtmlHolder as WebContentHolder
import java.util.ArrayList

class DeferredAction(
    private val target: Any?,
    private val index: Int
) : () -> Any? {
    /**
     * Returns the branch's value, or Unit for branches that only act; the caller must cast the
     * result to what its index produces.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val activity = target as ShareAppActivity
                val layoutInflater = activity.layoutInflater
                val container = activity.binding.container
                // The view is inflated with the container as parent but attachToRoot false, so the
                // container's layout params are applied, and it is then added explicitly on the
                // next line.
                val view = layoutInflater.inflate(R.layout.view_share_image_to_screenshot, container, false)
                container.addView(view)
                // every required child must be present, otherwise the missing id is reported
                var id = R.id.iv_app_logo
                // iv_app_logo, iv_qr_icon, tv_app_name and tv_app_slogan are only checked for
                // presence; they are not passed into the binding.
                if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                    id = R.id.iv_news_cover
                    val ivNewsCover = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivNewsCover != null) {
                        id = R.id.iv_news_source
                        val ivNewsSource = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                        if (ivNewsSource != null) {
                            id = R.id.iv_qr_code
                            val ivQrCode = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (ivQrCode != null) {
                                id = R.id.iv_qr_icon
                                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                    id = R.id.tv_app_name
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        id = R.id.tv_app_slogan
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            id = R.id.tv_news_source
                                            val tvNewsSource = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (tvNewsSource != null) {
                                                id = R.id.tv_news_title
                                                val tvNewsTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                if (tvNewsTitle != null) {
                                                    id = R.id.v_line
                                                    val vLine = ViewBindings.findChildViewById<View>(view, id)
                                                    if (vLine != null) {
                                                        // The root is cast to ConstraintLayout, so a layout
                                                        // whose root is another type throws
                                                        // ClassCastException here.
                                                        return ViewShareImageToScreenshotBinding(
                                                            view as ConstraintLayout, ivNewsCover, ivNewsSource,
                                                            ivQrCode, tvNewsSource, tvNewsTitle, vLine
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // id still holds the last id looked up, which is the first one found missing; for
                // example, if iv_news_source is absent, the message names iv_news_source.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Null arguments or a missing key both give an empty string.
            1 -> return (target as EventNewsListFragment).arguments?.getString("KEY_CITY_ID") ?: ""
            // Null arguments give 0L, and Bundle.getLong also returns 0L for an absent key.
            2 -> return (target as MyContentLikeVideoFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
            3 -> {
                val fragment = target as BaseNewsContentFragment<*>
                // The read is reported at most once per fragment, because readLogReported is set
                // before any launch and later invocations skip this block.
                if (fragment.readLogEnabled) {
                    val news = fragment.news
                    if (news != null && !fragment.readLogReported) {
                        // The flag is set even when reportEnabled turns out false below, so no
                        // later call reports this news.
                        fragment.readLogReported = true
                        news.newsId
                        // History news fetches through a ViewModelAction built with the value 15;
                        // other news fetches through NewsReadCall, which also carries the page
                        // index.
                        if (news.isHistoryNews) {
                            val viewModel = fragment.viewModel
                            if (viewModel.reportEnabled) {
                                // The flow is only built here and is handed to the launched task,
                                // which runs on Dispatchers.IO with CoroutineErrorHandler added to
                                // the context.
                                val flow = NewsApiHolder.fetchAsFlow<Any?>(ViewModelAction(viewModel, 15))
                                // the task object is itself the coroutine body
                                viewModel.viewModelScope.launch(
                                    Dispatchers.IO + CoroutineErrorHandler,
                                    block = HistoryNewsReadTask(flow, viewModel, news, null)
                                        as (suspend CoroutineScope.() -> Unit)
                                )
                            }
                        } else {
                            val viewModel = fragment.viewModel
                            val pageIndex = fragment.pageIndex
                            // fromList is true only when newsFromType equals 8, and it is passed
                            // on to NewsReadTask.
                            val fromList = fragment.newsFromType == 8
                            if (viewModel.reportEnabled) {
                                val flow = NewsApiHolder.fetchAsFlow<Any?>(NewsReadCall(news, pageIndex, viewModel))
                                // the task object is itself the coroutine body
                                viewModel.viewModelScope.launch(
                                    Dispatchers.IO + CoroutineErrorHandler,
                                    block = NewsReadTask(flow, viewModel, news, fromList, null)
                                        as (suspend CoroutineScope.() -> Unit)
                                )
                            }
                        }
                    }
                }
                // Returns Unit whether or not a report was launched.
                return Unit
            }
            4 -> return (target as CommentMenuDialog).arguments?.getLong("user_id") ?: 0L
            5 -> {
                // The list is empty when the dialog's binding is null; otherwise it holds the five
                // star views in order from ivStar1 to ivStar5.
                val list = ArrayList<Any?>()
                val binding = (target as RateDialogFragment).binding
                if (binding != null) {
                    list.add(binding.ivStar1)
                    list.add(binding.ivStar2)
                    list.add(binding.ivStar3)
                    list.add(binding.ivStar4)
                    list.add(binding.ivStar5)
                }
                return list
            }
            6 -> return ActivityCallback(target as PreferenceActivity, 7)
            else -> {
                val p = target as WebContentHolder
                // Ad views inside the WebView are destroyed before removeAllViews below, because
                // after that they are no longer reachable as children.
                for (i in 0 until p.binding.webView.childCount) {
                    when (val child = p.binding.webView[i]) {
                        is VideoContainer -> { child.adView?.destroy(); child.adView = null }
                        else -> {}
                    }
                }
                // A null token removes every pending callback and message on the holder's main
                // handler, so none of them runs against the destroyed WebView.
                p.mainHandler.removeCallbacksAndMessages(null)
                // Children are removed and history is cleared before destroy, because the WebView
                // must not be used once destroyed.
                p.binding.webView.apply { removeAllViews(); tag = null; clearHistory(); destroy() }
                return Unit
            }
        }
    }
}
