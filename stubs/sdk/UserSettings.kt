// Stand-in for the Facebook SDK's user settings under a shrunk package (Facebook SDK not served): the user's app-events setting, off here since no Facebook app is set up, so no app-events start-up runs.
package sdk

object UserSettings {
    class Setting(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    @JvmField
    val eventsSetting = Setting(false)

    fun initialize() {}
}
