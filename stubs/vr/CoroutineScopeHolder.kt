// Stand-in for kotlinx-coroutines' main-thread dispatcher (MainCoroutineDispatcher) under a shrunk package name (the served kotlinx-coroutines has it under its own): hands every dispatch on to the real one.
package vr

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(private val main: MainCoroutineDispatcher) : CoroutineDispatcher() {
    /** The main dispatcher that runs a block at once when the caller is already on the main thread. */
    fun immediate(): CoroutineScopeHolder = CoroutineScopeHolder(main.immediate)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = main.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = main.dispatch(context, block)
}
