/*
 * Serves as a two-argument callback whose mode picks its job: mode 0 offers an image Uri to the
 * Facebook stories intent from a ShareAppActivity, and any other mode stores keyboard visibility
 * on a PostActivity and runs a pending scroll. The target must be the class its mode casts to.
 */
package share.image

import android.content.Intent
import android.net.Uri
import app.dimen.ViewUtils
import app.dimen.dp
import app.res2.StringRes
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.io.File

class ActionCallback(
    private val target: BaseDialogActivity<*>,
    private val mode: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val target = target

        when (mode) {
            0 -> { // Share the image to Facebook stories
                val file = p1 as File
                val uri = p2 as Uri
                with(target as ShareAppActivity) {
                    val appId = getString(StringRes.facebook_app_id)

                    val intent = Intent("com.facebook.stories.ADD_TO_STORY")
                    intent.setDataAndType(uri, "image/jpeg")
                    // Lets the receiving app read the content Uri without holding a permission of
                    // its own.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)

                    // resolveActivity returns null when no installed app handles the stories
                    // action, so the user gets an install prompt instead.
                    if (packageManager.resolveActivity(intent, 0) != null) {
                        startActivityForResult(intent, 0)
                    } else {
                        ViewUtils.showToast(StringRes.App_Share_install)
                    }

                    // Closes the loading indicator after either branch.
                    dismissLoading()
                }
            }
            else -> { // Keyboard shown: scroll to the pending position
                val fl = p2 as Boolean
                with(target as PostActivity) {
                    keyboardVisible = fl
                    // -1f marks that no scroll is pending. The scroll lands 40dp above the saved
                    // position and resets x to 0. For example, with pendingScrollY 500, 40dp as
                    // 120px and scrollY 100, it scrolls by 280 and ends at y 380.
                    if (keyboardVisible && pendingScrollY != -1f) {
                        val diff = pendingScrollY.toInt() - (40).dp.toInt()
                        binding.scrollView.smoothScrollBy(0 - binding.scrollView.scrollX, diff - binding.scrollView.scrollY)
                        pendingScrollY = -1f
                    }
                }
            }
        }
    }
}
