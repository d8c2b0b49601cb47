package app.user

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * Lets [NewsApiService] declare Flow results: each collection sends the request anew and
 * emits its decoded body; an HTTP error status fails the flow with retrofit2.HttpException.
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Flow<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Flow<Any> = flow {
                val response = call.clone().awaitResponse()
                val body = response.body()
                if (!response.isSuccessful || body == null) throw HttpException(response)
                emit(body)
            }
        }
    }
}
