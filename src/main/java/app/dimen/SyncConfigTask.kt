package app.dimen

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import news.ad.FetchAdConfigAction

/** After a sign-out, fetches the app's ad config again, stored with today's date as its request time. */
class SyncConfigTask(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FetchAdConfigAction(TimeUtils.formatDate(System.currentTimeMillis())).run()
    }
}
