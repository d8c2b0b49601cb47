/*
 * Turns clicks in the comment notice list into navigation and dialogs for the owning
 * CommentNoticeFragment. The click type picks the branch. The notice-based branches do nothing
 * when the notice is null. Replies and comment lists open through the fragment's two launchers,
 * while other taps go to the fragment's view model.
 */
package app.notice

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callback.ClickCallback
import app.common.ImageShareHandler
import app.dimen.NetworkUtils
import app.feed.NoticeListAdapterState.ClickType
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment

class NoticeClickHandler(
    private val owner: CommentNoticeFragment,
    private val activityRef: FragmentActivity,
) : ClickCallback<View, Notice?, ClickType, Unit> {
    override fun invoke(view: View, notice: Notice?, clickType: ClickType) {
        when (clickType) {
            ClickType.NoticeClick -> {
                notice?.let {
                    // objType is checked before type, so a notice whose object type is New opens
                    // the replies list even when its type is 4. Only other notices with type 4
                    // open the full comment list, and the rest go to the view model.
                    if (ObjTypeEnum.New.type == notice.objType) {
                        owner.firstLauncher.launch(
                            RepliesListActivity.Launcher.createIntent(
                                activityRef,
                                notice.objType,
                                notice.newsId,
                                notice.commentId,
                                1
                            )
                        )
                    } else if (4 == notice.type) {
                        owner.secondLauncher.launch(
                            CommentListActivity.Launcher.createIntent(
                                activityRef,
                                notice.objType,
                                notice.newsId,
                                false,
                                false
                            )
                        )
                    } else {
                        owner.viewModel.onNoticeClicked(notice.objType, notice.newsId)
                    }
                }
            }

            ClickType.Feeds -> {
                notice?.let {
                    // Feeds taps skip the object-type checks and always go to the view model.
                    owner.viewModel.onNoticeClicked(notice.objType, notice.newsId)
                }
            }

            ClickType.More -> {
                notice?.let {
                    // Both handlers given to the dialog are built from the same fragment and
                    // notice.
                    NoticeListMoreDialog(
                        notice,
                        ImageShareHandler(2, owner, notice),
                        CommentNoticeClickHandler(0, owner, notice)
                    ).showDialog(activityRef.supportFragmentManager)
                }
            }

            ClickType.PermissionView -> {
                // Acts only while the fragment is attached; a null pageSwitcher turns the
                // permission check into a no-op.
                if (owner.activity != null) {
                    NetworkUtils.isNetworkAvailable(NewsApplication.AppInstance.getContext())
                    owner.pageSwitcher?.checkNotificationPermission()
                }
            }
            ClickType.GetBanned -> {
                // contentType 1 maps to the post source and any other value maps to the mention
                // source; requireActivity throws if the fragment is detached.
                val blockSource = when (owner.contentType) {
                    1 -> "Notifications_Post"
                    else -> "Notifications_Mention"
                }
                BanAppealActivity.Launcher.start(
                    (owner.requireActivity()), blockSource
                )
            }
        }
    }
}
