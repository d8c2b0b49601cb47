// Stand-in for an ExoPlayer player event under a shrunk package (ExoPlayer is not served): one event told to one listener.
package player

fun interface PlayerEvent {
    fun invoke(listener: Any?)
}
