/*
 * Waits with exponential backoff, then repeats the wrapper's query for this attempt number and
 * passes the result to a waiting deferred.
 */
package billing

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.pow

/**
 * 重新进行查询
 * @param retryCount 当前重试次数
 */
private suspend fun CoroutineScope.launchRetryLambda(retryCount: Int, elsqr: CompletableDeferred<ElectionScheduleRequest>) {
    //指数退避，当前重试次数越多，重试时睡眠时间越长
    val delayTime = 2.0.pow(retryCount) * 1000
    // A retryCount of 0 waits 1000 ms, and a retryCount of 3 waits 8000 ms.
    delay(delayTime.toLong())

    val response = BillingClientWrapper.queryWithRetry(retryCount)
    // If the deferred is already completed, this call has no effect.
    elsqr.complete(response)
}
