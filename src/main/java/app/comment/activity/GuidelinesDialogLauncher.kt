/*
 * Shows the community guidelines dialog for the comment screen (action 0) or the post screen (any
 * other action), wiring its agree and dismiss listeners to that screen's binding and activity.
 */
package app.comment.activity

import androidx.viewbinding.ViewBinding
import app.binding.CommentActivityBinding
import app.binding.PostActivityBinding
import app.dimen.Analytics
import app.post.AgreeGuidelinesAction
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.post.PostActivity

class GuidelinesDialogLauncher(
    private val activity: BaseDialogActivity<*>,
    private val binding: ViewBinding,
    private val action: Int
) : () -> Unit {
    override fun invoke(): kotlin.Unit {
        when (action) {
            0 -> {
                val commentBinding = binding as CommentActivityBinding
                val commentActivity = activity as NewsCommentActivity
                CommunityGuidelinesDialog().apply {
                    // Agreeing runs CommentAction(0) on the same binding. Dismissing restores the
                    // keyboard on the comment field.
                    onAgreeListener = { CommentAction(0, commentBinding, commentActivity).invoke() }
                    onDismissListener = { commentActivity.showKeyboard(commentBinding.etComment) }
                }.show(commentActivity.supportFragmentManager, "")
            }

            else -> {
                val postActivity = activity as PostActivity
                // The post branch logs the click with the login source before the dialog is shown.
                // Its listeners are AgreeGuidelinesAction and e_2(postActivity, 11).
                Analytics.logEvent("Post_CommunityConvention_Click", "from", postActivity.loginSource.from)
                val postBinding = binding as PostActivityBinding
                CommunityGuidelinesDialog().apply {
                    onAgreeListener = AgreeGuidelinesAction(
                        binding = postBinding,
                        activity = postActivity
                    )
                    onDismissListener = androidx.activity.e_2(postActivity, 11)
                }.show(postActivity.supportFragmentManager, "")
            }
        }
    }
}
