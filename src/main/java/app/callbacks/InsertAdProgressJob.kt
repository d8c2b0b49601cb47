package app.callbacks

import adconfig.AdConfig
import ads.AdManager
import databinding.DialogLoadVideoInsertBinding as LoadVideoInsertBinding
import com.telrenia.android.localnews.ui.dialog.LoadVideoInsertDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Fills the progress bar every 300 ms until progress passes insertDelayMillis. It finishes early once
 * loading is done and either loading is to be skipped or the ads are ready. Then the dialog is
 * dismissed.
 */
suspend fun LoadVideoInsertDialogFragment.insertAdProgressJob() {
    try {
        val delayed = 300L
        var progress = 0L
        while (progress <= insertDelayMillis) {
            progress += delayed
            delay(delayed)
            if (isLoadFinish) {
                if (AdManager.shouldSkipNative()) {
                    progress = insertDelayMillis
                } else {
                    val rewardAd = AdConfig.rewardAd
                    val isShow =
                        rewardAd.isReady() != null || (AdConfig.insertAd.isLoadComplete() && rewardAd.isLoadComplete())
                    if (isShow) {
                        progress = insertDelayMillis
                    }
                }
            }
            val bn = binding as LoadVideoInsertBinding?
            if (bn != null) {
                withContext(Dispatchers.Main) {
                    // A percentage of insertDelayMillis: 900 ms of 3000 gives 30.
                    bn.loadBar.progress = (progress / (insertDelayMillis * 1.0f) * 100).toInt()
                }
            }
        }
        dismissAllowingStateLoss()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
