package app.font

/** The size a video and its seek bar are shown at: the small inline player, normal, and large. */
enum class VideoScaleMode {
    SMALL,
    NORMAL,
    LARGE
}
