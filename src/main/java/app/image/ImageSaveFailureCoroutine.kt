/*
 * Reports a failed image download by showing the failure toast, then hides the activity's loading
 * indicator.
 */
package app.image

import app.dimen.ViewUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

suspend fun ImageSaveFailureCoroutine(activity: ImageViewerActivity) {
    val string = activity.getString(R.string.App_Download_Image_Fail)
    ViewUtils.showToast(string)
    activity.showLoading(false)
}
