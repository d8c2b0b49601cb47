/*
 * Confirms deleting the user's own post or other content, and shows a success toast when the
 * delete result arrives. Delete runs DelUserContentAction in the lifecycle scope. A fragment
 * result listener keyed by newsId reads KEY_DEL_RESULT and picks the toast by objType. Unlike
 * DelCommentDialog, the listener here makes no database change.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.callbacks.DelUserContentAction
import app.callbacks.LoadingDialogFactory
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.DialogDelCommentBinding
import com.telrenia.android.localnews.R
import app.dimen.click
import app.dimen.ViewUtils

class DelUserContentDialog(
    val newsId: Long,
    val objType: Int,
    val content: String,
) : BaseBindingDialogFragment<DialogDelCommentBinding>() {

    /**
     * Lazily created, so the loading dialog exists only once something reads value.
     */
    val lazyHelper = lazy {
        LoadingDialogFactory(0).invoke() as LoadingDialogFragment
    }

    init {
        // The instance is requested up front; the result is not kept.
        NewsDb.getInstance(NewsApplication.getContext())
    }

    override fun createBinding(): DialogDelCommentBinding =
        DialogDelCommentBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
    }

    override fun initData() {
        binding?.apply {
            clRootContent.click {
                dismissAllowingStateLoss()
            }
            // A Post objType gets App_Comment_delete1 as the delete label, and every other type
            // gets App_Post_22; the toast below splits on the same test.
            tvDel.setText(
                if (objType == ObjTypeEnum.Post.type) {
                    R.string.App_Comment_delete1
                } else {
                    R.string.App_Post_22
                }
            )
            llCopy.click {
                dismissAllowingStateLoss()
            }
            // The key carries newsId, so the result must be set under the same id for this
            // listener to fire.
            val delUserContentKey = "del_user_content_$newsId"
            setFragmentResultListener(delUserContentKey) { _, result ->
                if (result.getBoolean(KEY_DEL_RESULT)) {
                    ViewUtils.showToast(
                        if (objType == ObjTypeEnum.Post.type) {
                            R.string.App_Success1
                        } else {
                            R.string.App_Success2
                        }
                    )
                }
            }
            llDel.click {
                // The delete job shows the loading helper, deletes on the server, posts DelUserContentEvent and
                // closes this dialog once it succeeded.
                lifecycleScope.launch { DelUserContentAction(this@DelUserContentDialog)() }
            }
        }
    }
}
