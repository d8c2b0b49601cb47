// Stand-in for kotlinx-coroutines' Dispatchers under a shrunk package name (the served kotlinx-coroutines has it under its own): its main dispatcher is the real Dispatchers.Main.
package `as`

import kotlinx.coroutines.Dispatchers
import vr.CoroutineScopeHolder

object AppScope {
    @JvmField
    val dispatcher = CoroutineScopeHolder(Dispatchers.Main)
}
