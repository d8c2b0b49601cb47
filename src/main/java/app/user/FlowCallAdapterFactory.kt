package app.user

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import ls.f_2
import ls.p0_2
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * Lets [NewsApiService] declare f_2 (flow) results: each collection sends the request anew and
 * emits its decoded body; an HTTP error status fails the flow with retrofit2.HttpException.
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != f_2::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, f_2<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): f_2<Any> = p0_2 {
                val response = call.clone().awaitResponse()
                val body = response.body()
                if (!response.isSuccessful || body == null) throw HttpException(response)
                emit(body)
            }
        }
    }
}
