// Stand-in for the Google datatransport runtime's upload scheduler under an app package (the transport runtime is not served; nothing is sent): its event store (no transport contexts wait here) and its work scheduler.
package app.sync

import guard.SyncGuard

class SchedulerHost(val eventStore: EventStore = EventStore(), val workScheduler: WorkScheduler = WorkScheduler()) {
    /** Runs the scheduler's guarded sections (app/sync/ViewActionTask 0 hands it the rescheduling one). */
    val executor = SectionExecutor()

    /** Runs a section at once: the stand-in keeps no store lock to wait for. */
    class SectionExecutor {
        fun execute(section: SyncGuard.Section) {
            section.execute()
        }
    }

    /** The contexts whose events wait to be sent: none, since the stand-in stores no event. */
    class EventStore {
        fun loadActiveContexts(): List<Any> = emptyList()
    }

    /** Schedules the upload of one context's events: nothing to upload here. */
    class WorkScheduler {
        fun schedule(context: Any?, attempt: Int) {}
    }
}
