// Stand-in for the Facebook SDK's crash handler under an app package (Facebook SDK not served): it stores no crash report (no Facebook app receives them) and hands every uncaught exception on to the handler it replaced.
package app.crashhandler

class UncaughtCrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        previous?.uncaughtException(thread, error)
    }

    /** The stored crash reports: none here. */
    object Reports {
        @JvmStatic
        fun sendStored() {}
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: UncaughtCrashHandler? = null
    }
}
