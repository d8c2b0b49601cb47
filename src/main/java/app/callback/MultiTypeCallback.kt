/*
 * Gathers many unrelated callback interfaces onto one target. Each callback casts target, and any
 * argument, to the type it expects and forwards the call, while kind chooses the branch in invoke,
 * onConfigureTab and a. The largest part is sendRequest, which POSTs a gzipped JSON body built by
 * the backend's encoder. It turns failures before any response into fixed codes and hands back the
 * Location of a redirect instead of following it. For a 200 reply it parses the possibly gzipped
 * body and keeps only the next-request delay. The other members refresh a local news screen, title
 * tabs, or score a decoder as 1 or 0.
 */
package app.callback

import android.content.Context
import android.util.Log
import androidx.media3.exoplayer.mediacodec.CodecScores as MediaCodecUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dimen.Analytics
import app.location.CityLocator.CityLocatorHelper as LocationStore
import app.logging.TransportLog
import app.payload.ServerResponse
import androidx.media3.common.Player
import app.res2.StringRes
import app.transport.HttpBackend
import androidx.media3.common.util.ListenerSet as ListenerHub
import com.amazon.aps.ads.util.ApsMraidHandler
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.encoders.EncodingException
import com.maticoo.sdk.core.imp.video.HybridAdView2
import com.maticoo.sdk.utils.ThreadSwitcher
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView
import com.tradplus.ads.base.common.TPDataCenter
import com.tradplus.ads.base.common.TPDataManager
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Kind is read only by invoke, onConfigureTab and a. Every other override assumes one fixed target
 * type whatever kind holds.
 */
class MultiTypeCallback(
    val target: Any,
    val kind: Int
) :
    ListenerHub.Event<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ListenerSet.Event<Any>,
    ThreadSwitcher.Supplier<Any?>,
    TPDataCenter.OnTPNetworkTypeListener,
    com.maticoo.sdk.video.exo.util.q_2<Any?>,
    MediaCodecUtil.e_2<Any?>,
    DTBMRAIDCloseButtonListener,
    NestedScrollingNewsWebView.Callback,
    com.maticoo.sdk.video.guava.T<Any?, Any?>,
    TabLayoutMediator.TabConfigurationStrategy
{

    override fun invoke(listener: Any) {
        // Kinds 0 and 1 are player events. Any other kind falls to the analytics branch, where
        // both target and listener must match the analytics types.
        when(kind) {
            0 -> {
                (listener as Player.Listener).onValueChanged(target as androidx.media3.common.b_2)
            }
            // The cast to List<Nothing> is unchecked: element types are erased, so only the list
            // itself is verified here.
            1 -> {
                (listener as Player.Listener).onCues(target as List<Nothing>)
            }
            else -> {
                AnalyticsCollector.v(target as AnalyticsListener.EventTime, listener as AnalyticsListener)
            }
        }
    }

    // Kind is ignored, so any instance registered as a refresh listener must hold a LocalFragment.
    override fun onRefresh() {
        val fragment = target as LocalFragment
        fragment.load(1)
        // The event value is a localized string, so the recorded value differs with the device's
        // language.
        Analytics.logEvent("Sum_Refresh_Click", "From", fragment.getString(StringRes.App_Home_Local))
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Kind 15 titles a two-tab quote screen. Every other kind is treated as MainLocalFragment.
        when(kind) {
            15 -> {
                val context: Context = target as PostQuoteActivity
                tab.setText(
                    when (position) {
                        0 -> context.getString(StringRes.App_Tab_News)
                        // Positions beyond 1 reuse the news title, so position 2 reads the same as
                        // position 0.
                        1 -> context.getString(StringRes.App_Home_Video)
                        else -> context.getString(StringRes.App_Tab_News)
                    }
                )
            }
            else -> {
                val fragment = target as MainLocalFragment
                tab.setText(
                    if (position == 0) {
                        // Position 0 always shows the current city, whatever headerCount is.
                        LocationStore.Companion.getCurrentCityDisplayName()
                    } else {
                        // The index is shifted by headerCount. With headerCount 1, position 3
                        // reads followCityList[2]. An index below 0 or past the list's end throws.
                        MainLocalFragment.followCityList[position - fragment.headerCount]
                            .showName
                    }
                )
            }
        }
    }

    /** The same tab titles through the mediator's shrunk strategy (MainLocalFragment's tabs, kind 16). */

    override fun useCustomButtonUpdated() {
        // The ad handler target is passed straight to e. The listener adds no logic of its own.
        ApsMraidHandler.e(target as ApsMraidHandler)
    }

    override fun onResult(p0: Int) {
        target as TPDataManager
        // The bare cast above smart-casts target, so the network-type result p0 is forwarded
        // unchanged.
        TPDataManager.a(target, p0)
    }

    override fun a_7(p0: Any?): Any? {
        // The mapped value is returned as Any? exactly as a produces it.
        return (target as com.maticoo.sdk.video.exo.extractor.mp4.o_2)
            .a(p0 as com.maticoo.sdk.video.exo.extractor.mp4.x_2)
    }

    override fun a(p0: Any?) {
        // Kind 6 forwards to A.b. Any other kind goes to the analytics helper with both values
        // cast.
        when(kind) {
            6 -> {
                (target as A).b(p0 as A0)
            }
            else -> {
                com.maticoo.sdk.video.exo.analytics.e_2.e(
                    target as com.maticoo.sdk.video.exo.analytics.a_2,
                    p0 as com.maticoo.sdk.video.exo.analytics.c_2
                )
            }
        }
    }

    override fun get() : Any? {
        (target as HybridAdView2)
        // The target is passed to the static c and its result is returned as the supplied value.
        return HybridAdView2.c(target)
    }

    override fun getScore(p0: Any?): Int {
        target as androidx.media3.common.a_2
        val decoderInfo = p0 as androidx.media3.exoplayer.mediacodec.d_2
        // Supported needs two things: b must equal either target.m or MediaCodecUtil.b(target),
        // and c(target, false) must return true.
        val supported =
            (decoderInfo.b == target.m || decoderInfo.b == MediaCodecUtil.b(target))
                    && decoderInfo.c(target, false)
        // Scores are only 1 or 0, so all supporting decoders rank equal.
        return if (supported) 1 else 0
    }

    // Posts the gzipped JSON body; write failures map to 500/400, redirects carry the Location header.
    @Throws(IOException::class)
    fun sendRequest(p0: Any?): HttpBackend.Response {
        val request = p0 as HttpBackend.Request
        val backend = target as HttpBackend

        val url: URL = request.url
        val content = request.body
        val apiKey = request.apiKey
        val logger = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(logger, Log.INFO)) {
            val tag = String.format("Making request to: %s", url)
        }

        // This reads request.url again. It is the same value as url, so the URL that was logged is
        // the one opened.
        val connection: HttpURLConnection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed, so a 3xx code reaches the check below and its Location is
        // returned to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")

        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        // Accepting gzip means the reply may be compressed, which the Content-Encoding check
        // further down handles.
        connection.setRequestProperty("Accept-Encoding", "gzip")

        // The API-key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // Asking HttpURLConnection for its output stream opens the connection, so connect and
            // DNS failures surface inside this try.
            val output: OutputStream? = connection.outputStream
            output.use {
                // Closing the GZIPOutputStream writes the gzip trailer, and it is closed before
                // responseCode is read.
                GZIPOutputStream(output).use { gzipStream ->
                    backend.encoder.encode(content, BufferedWriter(OutputStreamWriter(gzipStream)))
                }
            }
        } catch (expection: ConnectException) {
            TransportLog.error(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                expection
            )
            return HttpBackend.Response(500, null, 0L)

        } catch (expection: UnknownHostException) {
            TransportLog.error(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                expection
            )
            return HttpBackend.Response(500, null, 0L)

        } catch (expection: EncodingException) {
            TransportLog.error(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                expection
            )
            return HttpBackend.Response(400, null, 0L)

        } catch (expection: IOException) {
            TransportLog.error(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                expection
            )
            return HttpBackend.Response(400, null, 0L)

        }

        // Reading responseCode waits for the reply up to the read timeout. An IOException here is
        // not caught and propagates, as @Throws declares.
        val responseCode = connection.responseCode
        if (Log.isLoggable(logger, Log.INFO)) {
            val tag = String.format("Status Code: %d", responseCode)
        }

        TransportLog.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type")
        )

        TransportLog.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        // Only 301, 302 and 307 count as redirects. Any other non-200 code goes to the next branch
        // with no URL. Both paths return a delay of 0.
        if (responseCode == 302 ||
            responseCode == 301 ||
            responseCode == 307
        ) {
            val redirect = connection.getHeaderField("Location")
            return HttpBackend.Response(
                responseCode, URL(
                    redirect
                ), 0L)

        }
        // For a non-200 reply the body is never read, only the code is reported.
        if (responseCode != 200) {
            return HttpBackend.Response(
                responseCode, null, 0L)

        }

        val inputStream: InputStream? = connection.inputStream
        return inputStream.use { responseInputStream ->
            val respGzip: InputStream? =
            if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(responseInputStream)
            } else {
                responseInputStream
            }

            // The nested use blocks close the gzip wrapper and then the raw stream, even if
            // parsing throws.
            respGzip.use {
                val responseReader = BufferedReader(InputStreamReader(respGzip))
                // Only nextRequestDelay is kept from the parsed reply, and the redirect URL is
                // null on this path.
                val nextRequestDelay = ServerResponse.parse(responseReader).nextRequestDelay
                HttpBackend.Response(
                    responseCode,
                    null,
                    nextRequestDelay
                )
            }
        }
    }
}
