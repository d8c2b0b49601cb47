// Stand-in for the Google datatransport runtime's CCT HTTP backend (the transport runtime is not served and nothing in the app sends through it): the request, response, read timeout and body encoder that its send step reads.
package app.transport

import com.google.gson.Gson
import java.io.Writer
import java.net.URL

class HttpBackend(val readTimeout: Int = 40000) {
    val encoder = Encoder()

    class Request(val url: URL, val body: Any?, val apiKey: String?)

    class Response(val code: Int, val redirectUrl: URL?, val nextRequestDelay: Long)

    /** Writes a request body as JSON. */
    class Encoder {
        fun encode(value: Any?, writer: Writer) {
            Gson().toJson(value, writer)
            writer.flush()
        }
    }
}
