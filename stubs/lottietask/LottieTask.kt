// Stand-in for Lottie's task internals under a shrunk package (the served Lottie keeps its task's result and listener sets private): a task's result and the listeners told about it.
package lottietask

import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieResult

class LottieTask<T>(var result: LottieResult<T>? = null) {
    val successListeners = LinkedHashSet<LottieListener<T>>()
    val failureListeners = LinkedHashSet<LottieListener<Throwable>>()
}
