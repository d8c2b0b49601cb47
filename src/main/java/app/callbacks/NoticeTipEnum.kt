package app.callbacks

/**
 * The kinds of notice-permission tip. The ordinal travels as the tip dialog's "arg_type" argument: the safety map
 * passes 0, a new comment 1, a new post 2, a reply 3, the check-in 4, a report or appeal 6, following a topic 7.
 */
enum class NoticeTipEnum {
    DISASTER,
    GPT_REPLY,
    POST_FEED,
    REWARD,
    CHECK_IN,
    REOPEN_LOC,
    FB_REPLY,
    FOLLOW_TOPIC,
    READING_ACTIVITY,
    READING_ACTIVITY_HINT,
}
