// Stand-in for the Google datatransport runtime's upload scheduler under an app package (the transport runtime is not served; nothing is sent): its event store (no transport contexts wait here) and its work scheduler.
package app.sync

class SchedulerHost(val eventStore: EventStore = EventStore(), val workScheduler: WorkScheduler = WorkScheduler()) {
    /** The contexts whose events wait to be sent: none, since the stand-in stores no event. */
    class EventStore {
        fun loadActiveContexts(): List<Any> = emptyList()
    }

    /** Schedules the upload of one context's events: nothing to upload here. */
    class WorkScheduler {
        fun schedule(context: Any?, attempt: Int) {}
    }
}
