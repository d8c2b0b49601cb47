/*
 * Holds two small adapters. One is a coroutine step that blocks on a DeskWidgetHelper built with
 * true. The other is an Observer that passes each value to a wrapped function.
 */
package app.splash

import app.dispatch.DeskWidgetHelper
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.runBlocking

class NavigateToMainCoroutine {
    fun invokeSuspend() {
        runBlocking(block = DeskWidgetHelper(true))
    }
}

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    /**
     * Equality and hashCode both go through the delegate function, so two wrappers around the same
     * function count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }
}
