// Stand-in for a Facebook SDK start-up step under a shrunk package (Facebook SDK not served): only whether the one-time start has been scheduled.
package startup

object StartupManager {
    @JvmField
    var isStarted = false
}
