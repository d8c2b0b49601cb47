// Stand-in for an SDK's shrunk worker queue under an app package (its library internals are not served): a worker (app.localnews.util.DeferredTask case 0) takes the queued tasks in order and runs each.
package app.localnews.util

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class TaskQueue {
    /** The tasks still to run, first first; a taker waits while it is empty. */
    val queue: BlockingQueue<Task> = LinkedBlockingQueue()

    /** One queued piece of work. */
    class Task(val action: Runnable)

    /** Runs [task]. */
    fun process(task: Task) {
        task.action.run()
    }
}
