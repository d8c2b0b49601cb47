package errors

/**
 * Why the last push notification could not be built: the builders set [code] where they give up,
 * the show-failure event reports it, and a shown notification resets it.
 */
object NotificationErrCode {
    const val NONE = 0
    const val BUILD_FAILED = 1

    /** The user switched this kind of push off (a notice switch of the account). */
    const val CODE_SWITCH_OFF = 2

    /** The push's media or sender is blocked by the user. */
    const val CODE_BLOCKED = 3

    /** The user switched the hot-news pushes off. */
    const val CODE_HOT_NEWS_SWITCH_OFF = 4

    @JvmStatic
    fun hotNewsSwitchOffCode(): Int = CODE_HOT_NEWS_SWITCH_OFF

    @JvmStatic
    var code: Int = NONE

    @JvmStatic
    fun reset() {
        code = NONE
    }
}
