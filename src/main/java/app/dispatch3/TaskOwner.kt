// A refreshable owner and the holder that hands a deferred refresh on to it; only DispatchRunnable's case 0 uses them.
package app.dispatch3

fun interface TaskOwner {
    fun refresh()

    class Holder(@JvmField val outer: TaskOwner)
}
