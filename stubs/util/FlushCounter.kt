// Stand-in for a shrunk library class that only app.trend.DelayedActionTask's case 7 names (a count of pending
// writes whose last completion flushes); the library is not identified, so nothing here creates one.
package util

abstract class FlushCounter {
    /** Guards the count and the error. */
    val lock = Any()

    /** Set once the counter is shut down: completions are then ignored. */
    @Volatile
    var isShutdown = false

    /** Writes not yet completed. */
    var pendingFlushCount = 0L

    /** A completion without a write, kept instead of thrown. */
    var pendingError: Throwable? = null

    /** Runs when the last pending write completed. */
    abstract fun flush()
}
