/*
 * Sets up the follow button in the preference screen's toolbar. The followed state is read on the
 * IO dispatcher. The toolbar text, visibility and click handler are then set on the main thread,
 * where a follow dialog may be offered if the category is not followed yet.
 */
package app.home

import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import app.settings.PreferenceViewModel
import com.telrenia.android.localnews.ui.dialog.PreferenceFollowDialog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetTitleRightTextTask(private val activity: PreferenceActivity) {

    suspend fun run() {
        val followed = withContext(Dispatchers.IO) {
            FollowedStatusTask(activity).run()
        }
        withContext(Dispatchers.Main) {
            FollowDialogTask(activity, followed).run()
        }
    }

    class FollowedStatusTask(private val activity: PreferenceActivity) {

        fun run(): Boolean {
            activity.run {
                // Checks the activity's current category with PreferenceViewModel.
                return PreferenceViewModel.isPreferred(category)
            }
        }
    }

    class FollowDialogTask(private val activity: PreferenceActivity, private val followed: Boolean) {

        fun run() {
            // A followed category shows the following label; otherwise the button shows the follow
            // action.
            val res = if (followed) R.string.App_Following else R.string.App_Common_Follow

            activity.run {
                // Clicks are forwarded to the activity's deferredAction, cast here to a View
                // handler.
                @Suppress("UNCHECKED_CAST") val onClickLister = deferredAction as (View) -> Unit
                val rightTextMenu = mToolbarBinding.actionRightTextMenu
                rightTextMenu.visibility = View.VISIBLE
                mToolbarBinding.actionRightTextMenu.setText(res)
                mToolbarBinding.actionRightTextMenu.setOnClickListener {
                    onClickLister(it)
                }

                if (!followed) {
                    // The follow dialog is only offered once
                    var hasShown = false
                    try {
                        // A missing key or a failed read leaves hasShown false, so the dialog is
                        // shown.
                        hasShown = MMKV.defaultMMKV().decodeBool("has_show_preference_follow_dialog", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (!hasShown) {
                        // The dialog is shown through the activity's supportFragmentManager.
                        PreferenceFollowDialog().showDialog(supportFragmentManager)
                    }
                }
            }
        }
    }
}
