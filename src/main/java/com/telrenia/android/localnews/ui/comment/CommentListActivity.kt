/*
 * Hosts the comment list fragment in a full-size FrameLayout built in code rather than an inflated
 * layout. createIntent writes the news id, object type and keyboard flag as extras, which the lazy
 * properties read back by the same keys on first access. createBinding hands the container to the
 * base class as the binding root; initView then hides the toolbar's right menu and adds the
 * fragment into that container once per task of the activity.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.home.action.SwitchedFunction0
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R

/**
 * The comments of one news item (CommentListFragment) under the toolbar, whose title counts them.
 */
class CommentListActivity : BaseDialogActivity<ViewBinding>() {

    /**
     * Read on first access only; a missing id gives -1 and a missing type 0, and each key must
     * match the one createIntent writes.
     */
    val newsId by lazy { intent.getLongExtra("extra_key_news_id", -1L) }
    val objType by lazy { intent.getIntExtra("extra_key_news_obj_type", 0) }
    val showSoftKeyboard by lazy { intent.getBooleanExtra("extra_key_show_soft_keyboard", false) }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        // The container gets main_content as its id so that both the lookup and the add in
        // initView find it.
        val container = FrameLayout(this).apply {
            id = R.id.main_content
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // ViewBinding has one method, getRoot, so this lambda serves as the binding and returns
        // the container as its root.
        return ViewBinding { container }
    }

    override fun initView() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // After re-creation the fragment manager has already restored the earlier fragment into
        // main_content; this check keeps a second copy from being added on top.
        if (supportFragmentManager.findFragmentById(R.id.main_content) == null) {
            // Committing with state loss allowed lets the add go through even if the state was
            // already saved.
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, SwitchedFunction0(this, 4).invoke() as CommentListFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    companion object Launcher {

        /** [scrollToHotComment]: opened from a hot comment shown outside the article page. */
        fun createIntent(context: Context, objType: Int, newsId: Long, showInput: Boolean = false, scrollToHotComment: Boolean = false): Intent =
            Intent(context, CommentListActivity::class.java).apply {
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("extra_key_news_id", newsId)
                putExtra("extra_key_news_obj_type", objType)
                putExtra("extra_key_show_soft_keyboard", showInput)
                putExtra("extra_key_scroll_to_hot_comment", scrollToHotComment)
            }

        /** Opens the comments of a news item; [showInput] opens the input screen at once. */
        fun start(context: Context, objType: Int, newsId: Long, showInput: Boolean = false, scrollToHotComment: Boolean = false) {
            // Goes through createIntent, so both launch paths carry the same extras and flags.
            context.startActivity(createIntent(context, objType, newsId, showInput, scrollToHotComment))
        }
    }
}
