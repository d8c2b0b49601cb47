// Stand-in for a shrunk library class that only app.trend.DelayedActionTask's last case names (a task the posted
// runnable performs); the library is not identified, so nothing here creates one.
package task

abstract class DeferredTask {
    /** The task's work. */
    abstract fun perform()
}
