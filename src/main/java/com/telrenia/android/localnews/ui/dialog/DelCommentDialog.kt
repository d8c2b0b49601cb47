/*
 * Offers delete, cancel and leave actions for a comment or a reply, and keeps the local database
 * in step once a delete succeeds. Pressing delete launches delCommentDialogCoroutine in the
 * dialog's lifecycle scope. initData registers a fragment result listener under a key built from
 * commentId, and it applies the local changes when the result's KEY_DEL_RESULT flag is true.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.callbacks.LoadingDialogFactory
import app.callbacks.delCommentDialogCoroutine
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.DialogDelCommentBinding
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.click
import app.dimen.ViewUtils

class DelCommentDialog(
    val objType: Int,
    val news: News,
    val commentId: Long,
    val replyId: Long = 0L,
    val content: String
) : BaseBindingDialogFragment<DialogDelCommentBinding>() {

    /**
     * Fetched with the application context at construction, so it does not depend on the fragment
     * being attached.
     */
    val newsDb = NewsDb.getInstance(NewsApplication.getContext())
    /**
     * The loading dialog is created only on the first access of value.
     */
    val lazyHelper = lazy {
        LoadingDialogFactory(0).invoke() as LoadingDialogFragment
    }

    override fun createBinding(): DialogDelCommentBinding =
        DialogDelCommentBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {

    }

    override fun initData() {
        binding?.apply {
            clRootContent.click {
                Analytics.logEvent("Deleteordeport_Leave_Click")
                dismissAllowingStateLoss()
            }
            llCopy.click {
                Analytics.logEvent("Deleteordeport_Cancel_Click")
                dismissAllowingStateLoss()
            }
            val delCommentKey = "del_comment_$commentId"
            setFragmentResultListener(delCommentKey) { _, result ->
                if (result.getBoolean(KEY_DEL_RESULT)) {
                    ViewUtils.showToast(R.string.App_Comment_Deleteda)
                    // replyId 0, the default, marks a top-level comment. Its row, its reply tree,
                    // a count on the news row and any hot-comment copy are removed. Otherwise only
                    // the reply row goes, and the parent's reply count drops by one.
                    if (replyId == 0L) {
                        newsDb.comment.removeById(commentId)
                        newsDb.comment.removeTreeById(commentId)
                        newsDb.news.removeCommentCountById(news.id)
                        news.hotComments?.removeIf { it.id == commentId }
                    } else {
                        newsDb.comment.removeById(replyId)
                        newsDb.comment.updateById(commentId) { reply - 1 }
                    }
                }
            }
            llDel.click {
                Analytics.logEvent("Deleteordeport_Delete_Click")
                lifecycleScope.launch { delCommentDialogCoroutine(this@DelCommentDialog) }
            }
        }
    }
}
