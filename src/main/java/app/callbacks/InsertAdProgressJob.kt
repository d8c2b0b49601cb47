package app.callbacks

import adconfig.AdConfig
import ads.AdManager
import app.binding.LoadVideoInsertBinding
import com.telrenia.android.localnews.ui.dialog.LoadVideoInsertDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Fills the progress bar every 300 ms until progress passes adDelayMills. It finishes early once
 * loading is done and either loading is to be skipped or the ads are ready. Then the dialog is
 * dismissed.
 */
suspend fun LoadVideoInsertDialogFragment.insertAdProgressJob() {
    try {
        val delayed = 300L
        var progress = 0L
        while (progress <= adDelayMills) {
            progress += delayed
            delay(delayed)
            if (isLoadFinished) {
                if (AdManager.shouldSkipNative()) {
                    progress = adDelayMills
                } else {
                    val rewardAd = AdConfig.rewardAd
                    val isShow =
                        rewardAd.isReady() != null || (AdConfig.insertAd.isLoadComplete() && rewardAd.isLoadComplete())
                    if (isShow) {
                        progress = adDelayMills
                    }
                }
            }
            val bn = binding as LoadVideoInsertBinding?
            if (bn != null) {
                withContext(Dispatchers.Main) {
                    // A percentage of adDelayMills: 900 ms of 3000 gives 30.
                    bn.adProgress.progress = (progress / (adDelayMills * 1.0f) * 100).toInt()
                }
            }
        }
        dismissAllowingStateLoss()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
