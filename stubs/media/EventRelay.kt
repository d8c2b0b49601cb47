// Stand-in for an ExoPlayer event relay under a shrunk package (ExoPlayer is not served): its listener's owner holds the listeners that an
// event is dispatched to.
package media

import player.PlayerEvent

class EventRelay(@JvmField val listener: Listener) {
    class Listener(@JvmField val owner: Owner)

    class Owner(@JvmField val listeners: Listeners)

    class Listeners(private val all: Iterable<Any?>) {
        fun dispatch(event: PlayerEvent) = all.forEach { event.invoke(it) }
    }
}
