/*
 * Wraps an output stream and turns written byte counts into progress callbacks. Each write goes to
 * the wrapped stream first, and then advanceProgress adds the count to the RequestProgress chosen
 * by setCurrentRequest and to a batch-wide total. Each counter notifies once it passes its last
 * notified value plus threshold, or reaches its maximum. close flushes every per-request counter
 * and then the batch total.
 */
package app.progress

import com.facebook.GraphRequest
import com.facebook.internal.m0_2
import java.io.FilterOutputStream
import java.io.IOException

class ProgressOutputStream(
    out: FilterOutputStream,
    val requests: RequestBatch,
    val progressMap: HashMap<GraphRequest, RequestProgress>,
    val maxProgress: Long
) : FilterOutputStream(out),
    ProgressRequestListener {

    val threshold: Long
    var bytesWritten: Long = 0L
    var lastNotifiedBytes: Long = 0L
    var currentProgress: RequestProgress? = null

    init {
        m0_2.f()
        threshold = SdkConfig.progressThreshold.get()
    }

    override fun setCurrentRequest(request: GraphRequest?) {
        // A null or unmapped request clears the current counter, so later bytes count only toward
        // the batch total.
        currentProgress = request?.let { progressMap[it] }
    }

    override fun close() {
        super.close()
        for (p in progressMap.values) {
            p.notifyIfNeeded()
        }
        notifyProgress()
    }

    fun advanceProgress(bytesWritten: Long) {
        currentProgress?.let {
            it.bytesSent += bytesWritten
            if (it.bytesSent >= it.lastNotifiedBytes + it.threshold || it.bytesSent >= it.totalBytes) {
                it.notifyIfNeeded()
            }
        }
        this.bytesWritten += bytesWritten
        // With a threshold of 100, after a notice at 100 bytes the next comes at 200, or earlier
        // once maxProgress is reached.
        if (this.bytesWritten >= lastNotifiedBytes + threshold || this.bytesWritten >= maxProgress) {
            notifyProgress()
        }
    }

    fun notifyProgress() {
        // Nothing is sent unless bytes advanced, so repeat calls such as the one in close stay
        // silent.
        if (bytesWritten > lastNotifiedBytes) {
            for (callback in requests.callbacks) {
                if (callback is RequestBatch.ProgressCallback) {
                    val handler = requests.callbackHandler
                    // Callbacks are posted to callbackHandler when one exists and otherwise run
                    // inline on the writing thread.
                    handler?.post { callback.onProgress() } ?: run {
                        callback.onProgress()
                    }
                }
            }
            lastNotifiedBytes = bytesWritten
        }
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray) {
        out.write(buffer)
        advanceProgress(buffer.size.toLong())
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        out.write(buffer, offset, length)
        advanceProgress(length.toLong())
    }

    @Throws(IOException::class)
    override fun write(oneByte: Int) {
        out.write(oneByte)
        advanceProgress(1L)
    }
}
