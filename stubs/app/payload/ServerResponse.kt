// Stand-in for the Google datatransport runtime's log-response parser (the transport runtime is not served): reads the delay the server asks for before the next request.
package app.payload

import com.google.gson.JsonParser
import java.io.Reader

class ServerResponse(val nextRequestDelay: Long) {
    companion object {
        fun parse(reader: Reader): ServerResponse {
            val json = JsonParser.parseReader(reader)
            val wait = if (json.isJsonObject) json.asJsonObject.get("nextRequestWaitMillis") else null
            return ServerResponse(wait?.asLong ?: 0L)
        }
    }
}
