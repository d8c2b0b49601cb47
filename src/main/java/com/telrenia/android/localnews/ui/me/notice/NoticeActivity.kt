/*
 * Hosts NoticeFragment in a toolbar-less dialog-style activity and sends back presses to
 * NoticeBackCallback. It reads a news id and an open type from the intent extras. It logs which
 * kind of push or entry opened it, then asks the matching list to redraw. Types 1 and 4 redraw
 * only the item with that id, types 2 and 3 redraw the whole news list, and any other type only
 * logs.
 */
package com.telrenia.android.localnews.ui.me.notice

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.R
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.ui.home.NoticeFragment
import databinding.LayoutNoticeBinding
import notice.NoticeBackCallback
import app.dimen.Analytics

class NoticeActivity : BaseDialogActivity<LayoutNoticeBinding>() {

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun createBinding(parent: ViewGroup?): LayoutNoticeBinding {
        // The layout is inflated with no parent, and a null result throws.
        val view = layoutInflater.inflate(R.layout.layout_notice, null, false)
            ?: throw NullPointerException("rootView")
        return LayoutNoticeBinding(view as ConstraintLayout)
    }

    override fun initView() {
        // A missing intent or extra gives 0L, which the item-refresh branches treat as no item to
        // redraw.
        val newsId = intent?.getLongExtra(NoticeActivity.EXT_NEWS_ID, 0L) ?: 0L

        // The callback is bound to this activity's lifecycle and removed with it.
        onBackPressedDispatcher.addCallback(this, NoticeBackCallback(this))
        // 0 is the "not interest" open type
        val openType = intent?.getIntExtra(NoticeActivity.EXT_OPEN_TYPE, 0)
            ?: 0

        val noticeBinding = binding
        // The fragment comes from the inflated layout; if it is not a NoticeFragment, nothing is
        // logged or refreshed.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_content)
        if (fragment is NoticeFragment) {
            when (openType) {
                // Posting to the list defers the update until the view's queued work runs;
                // findNewsById supplies the adapter position to redraw.
                1 -> {
                    Analytics.logEvent(
                        "Notification_Show", "From", "New_Push"
                    )
                    if (newsId != 0L) {
                        fragment.pushNewsFragment.binding?.list?.post {
                            fragment.pushNewsFragment.adapter?.notifyItemChanged(
                                fragment.pushNewsFragment.findNewsById(
                                    newsId
                                )
                            )
                        }
                    }
                }
                // Video pushes redraw the item in the video fragment's recyclerView instead of the
                // news list.
                4 -> {
                    Analytics.logEvent(
                        "Notification_Show", "From", "Video_Push"
                    )
                    if (newsId != 0L) {
                        fragment.pushNoticeVideoFragment.binding?.recyclerView?.post {
                            fragment.pushNoticeVideoFragment.adapter.notifyItemChanged(
                                fragment.pushNoticeVideoFragment.findNewsById(
                                    newsId
                                )
                            )
                        }
                    }
                }
                // Post and reply pushes ignore the id and redraw the whole news list.
                2 -> {
                    Analytics.logEvent(
                        "Notification_Show", "From", "Post_Push"
                    )
                    fragment.pushNewsFragment.binding?.list?.post {
                        fragment.pushNewsFragment.adapter?.notifyDataSetChanged()
                    }
                }
                3 -> {
                    Analytics.logEvent(
                        "Notification_Show", "From", "Reply_Push"
                    )
                    fragment.pushNewsFragment.binding?.list?.post {
                        fragment.pushNewsFragment.adapter?.notifyDataSetChanged()
                    }
                }
                else -> {
                    // Also reached for the default 0 and any unknown type.
                    Analytics.logEvent("Notification_Show", "From", "Me")
                }
            }
        }

    }

    override fun initData() {
    }

    /**
     * Extra keys callers put on the intent that starts this activity.
     */
    companion object {
        const val EXT_NEWS_ID = "ext_news_id"
        const val EXT_OPEN_TYPE = "ext_open_type"
    }
}
