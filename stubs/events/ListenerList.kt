// Stand-in for ExoPlayer's listener-set event under a shrunk package (ExoPlayer is not served; media3's ListenerSet.Event is typed): one event told to one listener of any type.
package events

class ListenerList {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
