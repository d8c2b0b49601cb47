// Stand-in for the Google datatransport runtime's synchronization guard under a shrunk package (the transport runtime is not served): a section of work run while the event store is locked.
package guard

class SyncGuard {
    fun interface Section {
        fun execute(): Any?
    }
}
