// Stand-in for ExoPlayer 2's ListenerSet under its shrunk name (ExoPlayer 2 is not served): its listener holders (d),
// the iteration-finished event (c) and the check for a queued iteration-finished message (b), as its handler's
// callback reads them.
package y1

import java.util.concurrent.CopyOnWriteArraySet

class h_2(@JvmField val c: b_2<Any?>, @JvmField val b: Pending) {
    /** One event told to one listener. */
    fun interface a_2<T> {
        fun invoke(listener: T)
    }

    /** Told to a listener with the flags of the events of an iteration. */
    fun interface b_2<T> {
        fun b(listener: T, flags: v1.m_2)
    }

    /** A listener with the flags of its events since the last iteration (b), whether it has any (c), released (d). */
    class c_2(@JvmField val a: Any?) {
        @JvmField var b = v1.m_2.a_2()
        @JvmField var c = false
        @JvmField var d = false
    }

    /** Whether an iteration-finished message is still queued. */
    fun interface Pending {
        fun a(): Boolean
    }

    @JvmField
    val d = CopyOnWriteArraySet<c_2>()
}
