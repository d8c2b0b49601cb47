// Lottie's logger under a shrunk package (hands on to the served Lottie's Logger).
package lottieutil

import com.airbnb.lottie.utils.Logger

object LottieLogger {
    @JvmStatic
    fun warning(message: String, error: Throwable?) = Logger.warning(message, error)
}
