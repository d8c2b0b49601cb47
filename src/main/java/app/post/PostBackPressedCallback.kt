/*
 * Handles the back press on the post screen. If the screen is unchanged, the activity closes at
 * once with its close transition. Otherwise a three-button confirm dialog opens. The dialog's
 * answer comes back under the fragment result key "post_back_confirm" to a PostResultListener,
 * which holds a snapshot of the content, images and tags taken at the moment of the press.
 */
package app.post

import androidx.activity.OnBackPressedCallback
import app.dimen.ViewUtils
import app.location.CityLocator
import app.res2.StringRes
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.post.PostActivity
import ui.FactionType

class PostBackPressedCallback(private val activity: PostActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val content = activity.binding.etContent.text?.toString().orEmpty()
        val images = activity.picAdapter.pics.toList()
        val tags = activity.selectTagAdapter.subjects.toList()
        // The screen counts as unchanged only when the text, pictures and tags are all empty, the
        // city matches the current city, no faction is set and no news is quoted.
        if (content.isEmpty() && images.isEmpty() && tags.isEmpty() &&
            activity.city.isSameCity(CityLocator.helper.getCurrentCity()) &&
            activity.electionCamp == FactionType.NULL && activity.viewModel.quoteNews == null
        ) {
            activity.finish()
            ViewUtils.applyCloseTransition(activity)
            return
        }
        val confirmYes = StringRes.App_Post_10
        val confirmNo = StringRes.App_Post_11
        val cancel = StringRes.App_Post_12
        // The listener is registered before the dialog is shown and is bound to the activity's
        // lifecycle. The dialog must use the same request key, or its answer is never delivered.
        activity.supportFragmentManager.setFragmentResultListener(
            "post_back_confirm", activity,
            PostResultListener(activity, content, images, tags)
        )
        CommonTitleBtnDialog.ArgsFactory.newInstance(
            confirmYes, confirmNo, cancel,
            requestKey = "post_back_confirm"
        )
            .showDialog(activity.supportFragmentManager)
    }
}
