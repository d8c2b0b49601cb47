// Stands in for the deep link an install was started with (a deferred deep link), which only the attribution SDK knows: AppsFlyer is not served (its stand-in attributes no install), so there is never one to load.
package app.deeplink

object DeepLinkBoot {

    /** Loads the deep link this install was started with, if the attribution SDK has one. */
    @JvmStatic
    fun loadDeepLinkBoot() {
    }
}
