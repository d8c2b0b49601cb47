package com.telrenia.android.localnews.widget

import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Looks up a news source's author name and header image from its home page (the page's
 * og:site_name / title and og:image or icon link), for avatars whose news lacks them.
 */
object NewsProvider {

    class AuthorInfo(val author: String, val headUrl: String)

    private val client by lazy { OkHttpClient() }

    private fun meta(html: String, property: String): String? =
        Regex("<meta[^>]+(?:property|name)=[\"']$property[\"'][^>]*content=[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)
            .find(html)?.groupValues?.get(1)

    /** Null when [homeUrl] is empty, can't be fetched, or names neither author nor image. Call off the main thread. */
    fun getAuthorInfo(homeUrl: String?): AuthorInfo? {
        if (homeUrl.isNullOrEmpty() || !homeUrl.startsWith("http")) return null
        val html = try {
            client.newCall(Request.Builder().url(homeUrl).build()).execute().use { response ->
                if (!response.isSuccessful) return null
                response.body?.string() ?: return null
            }
        } catch (e: IOException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        val author = meta(html, "og:site_name")
            ?: Regex("<title>([^<]*)</title>", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)?.trim()
            ?: ""
        val image = meta(html, "og:image")
            ?: Regex("<link[^>]+rel=[\"'][^\"']*icon[^\"']*[\"'][^>]*href=[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)
                .find(html)?.groupValues?.get(1)?.let { homeUrl.toHttpUrlOrNull()?.resolve(it)?.toString() ?: it }
            ?: ""
        if (author.isEmpty() && image.isEmpty()) return null
        return AuthorInfo(author, image)
    }
}
