// Stands in for the app's server (the backend of app.user.NewsApiService), which can't be had: a small HTTP server on 127.0.0.1.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** A request failed the way the real server reports it: a non-zero code in the envelope. */
class Fail(val code: Int, message: String) : RuntimeException(message)

/**
 * One request: its path, its JSON body and the store it works on. A key is read as the model
 * classes name it (newsId) or as the code's request maps name it (news_id).
 */
class Call(val store: Store, val path: String, val body: JsonObject, val raw: ByteArray) {
    private fun value(k: String): JsonElement? =
        body[k] ?: body[k.replace(Regex("([A-Z])")) { "_" + it.value.lowercase() }]

    fun str(vararg keys: String): String? {
        for (k in keys) {
            val v = value(k) ?: continue
            if (v.isJsonNull) continue
            val text = if (v.isJsonPrimitive) v.asString else v.toString()
            // The app sends keys it has no value for as "": they count as not given.
            if (text.isEmpty()) continue
            return text
        }
        return null
    }

    fun long(vararg keys: String): Long? = str(*keys)?.toDoubleOrNull()?.toLong()

    fun int(vararg keys: String): Int? = long(*keys)?.toInt()

    fun need(vararg keys: String): Long = long(*keys) ?: throw Fail(400, "missing ${keys[0]}")

    /** A list value, whether sent as a JSON array or as one comma-separated string. */
    fun list(vararg keys: String): List<String> {
        for (k in keys) {
            val v = value(k) ?: continue
            if (v.isJsonArray) return v.asJsonArray.map { if (it.isJsonPrimitive) it.asString else it.toString() }
            if (v.isJsonPrimitive) return v.asString.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        }
        return emptyList()
    }

    /**
     * One page of [items]: [at], else page_no (or a numeric token) from the request, page_size items long. The
     * next page's token and number are empty and 0 after the last page.
     */
    fun page(items: List<JsonElement>, extra: JsonObject? = null, at: Int? = null): JsonObject {
        val size = (int("pageSize", "size", "limit") ?: 10).coerceAtLeast(1)
        val page = (at ?: int("pageNo", "page", "pageNum") ?: str("token")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val from = (page - 1) * size
        val slice = JsonArray()
        items.drop(from).take(size).forEach { slice.add(it) }
        val more = from + size < items.size
        val out = extra ?: JsonObject()
        out.add("list", slice)
        out.addProperty("nextPage", if (more) page + 1 else 0)
        out.addProperty("total", items.size)
        out.addProperty("token", if (more) (page + 1).toString() else "")
        val times = slice.mapNotNull { (it as? JsonObject)?.get("createTime")?.asLong }
        out.addProperty("maxCreateTime", times.maxOrNull() ?: 0L)
        out.addProperty("minCreateTime", times.minOrNull() ?: 0L)
        return out
    }

    /** One page of news, each as the signed-in account sees it. */
    fun newsPage(items: List<JsonObject>, extra: JsonObject? = null, at: Int? = null): JsonObject = page(items.map { store.view(it) }, extra, at)
}

object StandInServer {
    /** The setting the app reads for its server address (see app.user.ApiClient). */
    const val URL_PROPERTY = "localnews.api.url"

    @Volatile
    private var url: String? = null

    /**
     * Starts the server once per JVM on a free port of 127.0.0.1, points [URL_PROPERTY] at it and
     * returns its URL; later calls return the running server's URL.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        url?.let { return it }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val base = "http://127.0.0.1:${http.address.port}"
        val store = Store(base)
        val routes = Routes(store)
        http.createContext("/") { ex -> serve(store, routes, ex) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        http.start()
        System.setProperty(URL_PROPERTY, base)
        url = base
        return base
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println(start())
        Thread.currentThread().join()
    }

    private fun serve(store: Store, routes: Routes, ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val raw = ex.requestBody.readBytes()
            // A stored upload is read back under the path it was PUT to (the URL the app was given).
            val upload = if (ex.requestMethod == "GET") synchronized(store) { store.uploads[path] } else null
            when {
                path.startsWith("/img/") -> send(ex, 200, "image/png", placeholder(path.removePrefix("/img/").removeSuffix(".png")))
                ex.requestMethod == "PUT" -> {
                    synchronized(store) { store.uploads[path] = raw }
                    send(ex, 200, "text/plain", ByteArray(0))
                }
                upload != null -> send(ex, 200, java.net.URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream", upload)
                else -> {
                    val handler = routes.table[path]
                    if (handler == null) {
                        send(ex, 404, "text/plain", "no endpoint $path".toByteArray())
                        return
                    }
                    val text = String(raw, Charsets.UTF_8)
                    val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let {
                        if (it.isJsonObject) it.asJsonObject else JsonObject()
                    }
                    // The app's version header counts as a body key too.
                    ex.requestHeaders.getFirst("versionCode")?.let { if (!body.has("versionCode")) body.addProperty("versionCode", it) }
                    // Query parameters count as body keys the body does not give.
                    ex.requestURI.rawQuery?.split("&")?.forEach { pair ->
                        val key = java.net.URLDecoder.decode(pair.substringBefore("="), "UTF-8")
                        if (key.isNotEmpty() && !body.has(key)) body.addProperty(key, java.net.URLDecoder.decode(pair.substringAfter("=", ""), "UTF-8"))
                    }
                    val envelope = try {
                        val data = synchronized(store) { handler(Call(store, path, body, raw)) }
                        Store.json("code" to 0, "msg" to "success", "data" to data)
                    } catch (f: Fail) {
                        Store.json("code" to f.code, "msg" to f.message, "data" to null)
                    }
                    send(ex, 200, "application/json; charset=utf-8", Store.gson.toJson(envelope).toByteArray())
                }
            }
        } catch (t: Throwable) {
            send(ex, 500, "text/plain", t.toString().toByteArray())
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    /** A plain solid image in the colour the name gives (rrggbb), the placeholder for every picture. */
    private fun placeholder(hex: String): ByteArray {
        val color = Color(hex.toIntOrNull(16) ?: 0x9e9e9e)
        val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = color
        g.fillRect(0, 0, 320, 180)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
