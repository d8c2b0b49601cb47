/*
 * Runs one of ten view or data actions chosen by type, casting the stored target to the class each
 * action needs. It returns Unit, a value, or a built object such as a view binding, scroll
 * listener or no-network view. Callers invoke it as a plain function and must pair target and type
 * correctly, because the casts are unchecked and any other type lands in the notification-settings
 * branch.
 */
package app.trend

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.ViewShareBlackScreenshotBinding
import app.splash.ActionRunner
import app.feed.BackTopScrollListener
import app.feed.SwitchClickListener
import app.font.NoNetworkView
import app.home.NewsViewModel
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsFragment
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ViewActionInvoker(
    val target: Any?,
    val type: Int
) : () -> Any? { override fun invoke(): Any? { val target = target; val type = type
        return when (type) {
            0 -> {
                val fragment = target as LocalFragment
                LocalSettingActivity.Launcher.start(
                    fragment.requireActivity(),
                    LocationSettingFragment.From.Located_City
                )
                Unit
            }
            1 -> {
                // Inflates the screenshot layout without attaching it, adds it to the share
                // container explicitly, then checks its required views; the view stays added even
                // if a check fails.
                val activity = target as ShareAppActivity
                val container = activity.binding.container
                val view = activity.layoutInflater.inflate(R.layout.view_share_black_screenshot, container, false)
                container.addView(view)
                // Same required-view lookups as the generated binding for this layout
                var id = R.id.iv_app_logo
                if ((g_2.e(id, view) as ShapeableImageView?) != null) {
                    id = R.id.iv_news_cover
                    val ivNewsCover = g_2.e(id, view) as AppCompatImageView?
                    if (ivNewsCover != null) {
                        id = R.id.iv_news_source
                        val ivNewsSource = g_2.e(id, view) as ShapeableImageView?
                        if (ivNewsSource != null) {
                            id = R.id.tv_app_name
                            if ((g_2.e(id, view) as AppCompatTextView?) != null) {
                                id = R.id.tv_app_slogan
                                if ((g_2.e(id, view) as AppCompatTextView?) != null) {
                                    id = R.id.tv_news_source
                                    val tvNewsSource = g_2.e(id, view) as AppCompatTextView?
                                    if (tvNewsSource != null) {
                                        id = R.id.tv_news_title
                                        val tvNewsTitle = g_2.e(id, view) as AppCompatTextView?
                                        if (tvNewsTitle != null) {
                                            id = R.id.v_line
                                            val vLine = g_2.e<android.view.View>(id, view)
                                            if (vLine != null) {
                                                // The app logo, app name and slogan are only checked
                                                // for presence. The binding receives the root, which
                                                // must be a ConstraintLayout, and the five remaining
                                                // views.
                                                return ViewShareBlackScreenshotBinding(
                                                    view as ConstraintLayout,
                                                    ivNewsCover,
                                                    ivNewsSource,
                                                    tvNewsSource,
                                                    tvNewsTitle,
                                                    vLine
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            2 -> target
            // Yields an empty string when the intent or the KEY_FROM_EVENT extra is missing.
            3 -> (target as SafetyReportActivity).intent?.getStringExtra("KEY_FROM_EVENT")
                .orEmpty()
            // Builds a scroll listener tagged followNews that runs ActionRunner type 5 on the
            // comment fragment, and resets it before returning it.
            4 -> BackTopScrollListener("followNews", ActionRunner(target as CommentListFragment, 5), null).apply {
                reset()
            }
            // Switches the post screen back to picture mode: the picture list and link button
            // show, both link previews hide, and the quoted news is dropped.
            5 -> PostActivity.Companion.run {
                val activity = target as PostActivity
                with(activity.binding) {
                    listPic.isVisible = true
                    mbLink.isVisible = true
                    viewLinkVideo.isVisible = false
                    viewLinkNews.isVisible = false
                }
                activity.viewModel.quoteNews = null
            }
            // Returns 0 when the fragment has no arguments or no subject id.
            6 -> ((target as SubjectNewsFragment).arguments?.getLong("key_subject_id", 0)  ?: 0L)
            7 -> {
                val fragment = target as CitySearchFragment
                // The empty view shows only when the search has no results and the query is
                // non-empty. For example, 0 items with text "tok" show it and hide the list, while
                // 0 items with an empty box or a null binding keep the list visible.
                val isNoSearch = fragment.searchAdapter.itemCount <= 0 && !fragment.binding?.inputCityKey?.text.isNullOrEmpty()
                fragment.binding?.emptyView?.isGone = !isNoSearch
                fragment.binding?.recyclerView?.isVisible = !isNoSearch
                Unit
            }
            8 -> {
                (target as NewsViewModel).loadDeepLinkHotWordNews()
                Unit
            }
            else -> {
                val activity = target as NewsNotificationCategorySettingsActivity
                // Attaches a no-network view to the activity root and wires its retry to
                // SwitchClickListener type 1 with both the view and the activity; the view itself
                // is returned.
                NoNetworkView(activity).apply {
                    attachTo(activity.binding.root)
                    bindRetry(SwitchClickListener(1, this, activity))
                }
            }
        }
}}
