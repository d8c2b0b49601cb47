package request

import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.network.rsp.BaseResponse
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Runs requests on a holder's service. The holder keeps the service in its public `apiService`
 * field (app.user.NewsApiHolder), which stays empty until the app builds its client; a request
 * made before that fails with IllegalStateException.
 *
 * Every answer comes in a BaseResponse; one whose code is not 0 counts as failed, with an
 * ApiException carrying that code.
 */
abstract class RequestExecutor<S> {

    private val lastGood = ConcurrentHashMap<String, Any>()

    /** The holder's service. */
    @Suppress("UNCHECKED_CAST")
    val source: S & Any
        get() = javaClass.getField("apiService").get(this) as S?
            ?: throw IllegalStateException("the API service is not built yet")

    /** The flow [request] makes on the service, run on the IO dispatcher. */
    fun <T> fetchAsFlow(request: (S & Any) -> Flow<BaseResponse<T>>?): Flow<BaseResponse<T>> = flow {
        emitAll(request(source) ?: throw IllegalStateException("no request"))
    }.flowOn(Dispatchers.IO)

    /** [fetchAsFlow] of a merged request lambda, typed Function1<Any?, Any?>: the service to its answer's flow. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("fetchAsFlowOfLambda")
    fun <T> fetchAsFlow(request: Function1<*, *>): Flow<BaseResponse<T>> =
        fetchAsFlow { (request as (Any?) -> Any?)(it) as Flow<BaseResponse<T>>? }

    /**
     * Collects [source]: the data of every good answer goes to [onSuccess]. A failure is sent once
     * more when [retryConfig] asks for it (after its delay), then goes to [onError], or is thrown
     * when there is no [onError]. An error that the config's filter picks out is thrown at once.
     */
    suspend fun <T> fetchWithRetry(
        source: Flow<BaseResponse<T>>,
        retryConfig: RetryConfig = RetryConfig(),
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: suspend (T) -> Unit = {},
    ) {
        var retry = retryConfig.shouldRetry
        while (true) {
            val data = ArrayList<T>()
            try {
                source.collect { data.add(unwrap(it)) }
            } catch (e: Throwable) {
                if (e is CancellationException || retryConfig.errorFilter?.filter(e) == true) throw e
                if (retry) {
                    retry = false
                    retryConfig.retryDelay?.let { delay(it(e)) }
                    continue
                }
                if (onError == null) throw e
                onError(e)
                return
            }
            for (item in data) onSuccess(item)
            return
        }
    }

    /**
     * [fetchWithRetry] that keeps the last good answer of [cacheConfig]'s type and, when the config asks
     * for it, hands that answer to [onSuccess] in place of a failure.
     */
    suspend fun <T> fetchWithCache(
        source: Flow<BaseResponse<T>>,
        cacheConfig: CacheConfig,
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: suspend (T) -> Unit,
    ) {
        val key = cacheConfig.type.type.toString()
        var failure: Throwable? = null
        fetchWithRetry(source, RetryConfig(), { failure = it }) { data ->
            if (data != null) lastGood[key] = data
            onSuccess(data)
        }
        val error = failure ?: return
        @Suppress("UNCHECKED_CAST")
        val cached = lastGood[key] as T?
        if (cacheConfig.useCache && cached != null) onSuccess(cached) else if (onError != null) onError(error) else throw error
    }

    /**
     * Runs one suspend request on the IO dispatcher and returns what it ended with; it throws only
     * when the coroutine is cancelled. [params] is the paging the caller asks for, which the
     * request itself carries.
     */
    suspend fun <T> collectAll(
        params: PagingParams? = null,
        block: suspend (S & Any).() -> BaseResponse<T>,
    ): RequestResult<T> = withContext(Dispatchers.IO) {
        try {
            val response = block(source)
            RequestResult(response, if (response.code != 0) ApiException(response.code, response.msg) else null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            RequestResult(null, e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> unwrap(response: BaseResponse<T>): T {
        if (response.code != 0) throw ApiException(response.code, response.msg)
        return response.data as T
    }
}
