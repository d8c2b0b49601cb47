// Stand-in for a Facebook SDK lifecycle notifier under an app package (Facebook SDK not served): its listeners are told that it started, paused or finished; each Notification says which.
package app.dispatch2

class ActivityCallback {
    interface Listener {
        fun onStart(callback: ActivityCallback) {}
        fun onPause(callback: ActivityCallback) {}
        fun onFinish(callback: ActivityCallback) {}
    }

    /** Tells one listener about one change. */
    fun interface Notification {
        fun notifyListener(listener: Listener, callback: ActivityCallback)
    }
}
