// Stand-in for kotlinx.coroutines under its shrunk names (kotlinx.coroutines is served, without these names): each name is the served type or hands on to the served call.
@file:JvmName("IsCoroutines")
package `is`

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A job's completion node. */
typealias c2_2 = Any

/** Dispatchers: b = IO. */
object z0_2 {
    @JvmField val b: CoroutineDispatcher = Dispatchers.IO
}

/** launch with its defaults mask (the mask only says which of context and start were left out). */
object i_2 {
    @JvmStatic
    fun c(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
