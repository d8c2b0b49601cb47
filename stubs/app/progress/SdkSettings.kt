// Stand-in for the Facebook SDK's settings flags under an app package (Facebook SDK not served): automatic event logging is off, since no Facebook app backs this build.
package app.progress

object SdkSettings {
    @JvmStatic
    fun isAutoLogEnabled(): Boolean = false
}
