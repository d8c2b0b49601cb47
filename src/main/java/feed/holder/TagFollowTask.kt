/*
 * Suspending task that sends a follow or unfollow request for a list of tag names and gives
 * feedback on the main thread when the request succeeds. isFollow is read as the current state, so
 * the repository receives its inverse. The toast, and on the news detail screen the permission tip
 * dialog, appear only when isFollow was false.
 */
package feed.holder

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import app.data.NewsTagRepository
import com.telrenia.android.localnews.model.UserNewsTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dimen.ViewUtils
import app.res2.StringRes
import app.util.ActivityUtils

class TagFollowTask(
    val tagList: ArrayList<String>,
    val isFollow: Boolean,
    val holder: TagHolder
) {

    suspend fun run() {
        // Each name is wrapped in a UserNewsTag, and a false result skips all feedback.
        if (NewsTagRepository.followTag(tagList.map { UserNewsTag(it) }, !isFollow)) {
            // The caller may be running on a background dispatcher, so the toast and dialog work
            // is moved to Main.
            withContext(Dispatchers.Main) {
                if (!isFollow) {
                    val text = holder.binding.root.context.getString(StringRes.App_Me_Followed_Media)
                    ViewUtils.showToast(text)
                    if (holder.event == "NewsDetail") {
                        val activity = ActivityUtils.findActivity(holder.binding.root.context)
                        if (activity is FragmentActivity) {
                            val fragment = NoticePermissionTipDialogFragment()
                            val bundle = Bundle()
                            // notice tip type for following
                            bundle.putInt("arg_type", 7)
                            fragment.arguments = bundle
                            val supportFragmentManager = activity.supportFragmentManager
                            fragment.showDialog(supportFragmentManager)
                        }
                    }
                }
            }
        }
    }
}
