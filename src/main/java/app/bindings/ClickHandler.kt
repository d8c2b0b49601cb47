/*
 * Implements one Function1 whose branch is chosen by the fixed kind and which uses three captured
 * values for context. Kind 0 claims a reading award behind a loading dialog. Any other kind shares
 * a URL to another app and falls back to a toast when the share reports failure.
 */
package app.bindings

import app.dimen.CoroutineErrorHandler
import android.content.Context
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import app.share.ShareHelper
import app.share.ShareItemType
import app.res2.StringRes
import share.image.ShareItem
import app.util.ActivityUtils
import com.telrenia.android.localnews.model.reading.ReadingAwardBean
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.widget.reading.ReadingMasterStatusView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * any3, any1 and any2 are cast to different types in each branch, so the constructor arguments
 * must match the kind they are used with.
 */
class ClickHandler(
    val any3: KeyEvent.Callback,
    val any1: Any?,
    val any2: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val it = p1 as View
                val loadingDialogFragment = LoadingDialogFragment()
                val readingView = any3 as ReadingMasterStatusView
                val context: Context? = readingView.context
                if (context != null) {
                    val activity = ActivityUtils.findActivity(context)
                    // Without a context, or without a FragmentActivity behind it, nothing is shown
                    // or launched and the click is ignored.
                    if (activity is FragmentActivity) {
                        loadingDialogFragment.showDialog(activity.supportFragmentManager)
                        val award = any1 as ReadingAwardBean?
                        val nextAward = any2 as ReadingAwardBean?
                        activity.lifecycleScope.launch(
                            Dispatchers.IO + CoroutineErrorHandler
                        ) {
                            // claimAward runs on the IO dispatcher inside the activity's
                            // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                            // Its errors go to CoroutineErrorHandler.
                            readingView.claimAward(award, loadingDialogFragment, nextAward)
                        }
                    }
                }
                Unit
            }
            else -> {
                val shareUrl = p1 as String
                if (!ShareHelper.shareToApp(
                        (any3 as ShareAppActivity),
                        (any1 as ShareItem).getTitleFor(ShareItemType.ITEM_IMAGE_TWITTER),
                        shareUrl,
                        any2 as Uri?
                    )
                ) {
                    ViewUtils.showToast(StringRes.App_Share_install)
                }
                Unit
            }
        }
    }
}
