package errors

/**
 * Why the last push notification could not be built: the builders set [code] where they give up,
 * the show-failure event reports it, and a shown notification resets it.
 */
object NotificationErrCode {
    const val NONE = 0
    const val BUILD_FAILED = 1

    @JvmStatic
    var code: Int = NONE

    @JvmStatic
    fun reset() {
        code = NONE
    }
}
