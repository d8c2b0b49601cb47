package api

/**
 * How the splash screen loads. In quick mode it ends as soon as its minimum time has passed,
 * without waiting for the open ad; nothing in the app turns quick mode on, so the splash always
 * waits for the ad up to its longer limit.
 */
object LoadConfig {
    @JvmStatic
    fun isQuickMode(): Boolean = false
}
