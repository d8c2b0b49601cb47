package detail

import adconfig.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs off the main thread when a detail page opens: the interstitial that the page offers on
 * back and on swipes starts loading, so it can be ready when the user leaves.
 */
class DetailInitTask(@Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdConfig.insertAd.startLoad(true, null)
    }
}
