// WorkManager's logger under its shrunk name (work-runtime is served): c() is Logger.get(); a() logs that delayed work is being scheduled.
package androidx.work

class j_2 private constructor(private val logger: Logger) {
    fun a() = logger.debug("DelayedWorkTracker", "Scheduling delayed work")

    companion object {
        @JvmStatic
        fun c(): j_2 = j_2(Logger.get())
    }
}
