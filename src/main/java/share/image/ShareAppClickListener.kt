/*
 * Turns share-sheet taps into actions on ShareAppActivity. Type 0 treats the argument as a
 * ShareItemType, passes it to the activity and dismisses the image dialog. Any other type treats
 * it as an image Uri and starts the Messenger image share with the current share item.
 */
package share.image

import android.net.Uri
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareItemType

class ShareAppClickListener(private val activity: ShareAppActivity, private val type: Int) :
    Function1<Any, Unit> {
    /** The share image dialog's target taps (its ACTION_* names for the image targets). */
    fun onClick(action: ShareItemType) = invoke(action)

    companion object {
        val ACTION_SAVE = ShareItemType.ITEM_IMAGE_SAVE
        val ACTION_SMS = ShareItemType.ITEM_IMAGE_MESSAGE
        val ACTION_FACEBOOK = ShareItemType.ITEM_IMAGE_FACEBOOK
        val ACTION_MESSENGER = ShareItemType.ITEM_IMAGE_FACEBOOK_MESSENGER
        val ACTION_TWITTER = ShareItemType.ITEM_IMAGE_TWITTER
        val ACTION_TELEGRAM = ShareItemType.ITEM_IMAGE_TELEGRAM
        val ACTION_OTHER = ShareItemType.ITEM_IMAGE_MORE
    }

    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                val item = p1 as ShareItemType
                // handle the generic click inside the Activity
                activity.handleShareOption(item)
                // close the bottom sheet
                activity.shareImageDialog?.dismissAllowingStateLoss()
            }

            else -> {
                val uri = p1 as Uri
                // If the UI state has no value yet, the tap is dropped without feedback.
                val state = activity.shareViewModel.uiState.value ?: return

                activity.initShareChannel(
                    "ImageFacebookMessenger",
                    MessengerShareLambda(activity, state.shareItem, uri, 0)
                )
            }
        }
    }
}
