// Stand-in for the Facebook SDK's settings under an app package (Facebook SDK not served): how many bytes go out between two progress reports.
package app.progress

import java.util.concurrent.atomic.AtomicLong

object SdkConfig {
    @JvmField
    val progressThreshold = AtomicLong(64 * 1024L)
}
