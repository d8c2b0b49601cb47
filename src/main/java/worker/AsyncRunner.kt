package worker

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs small tasks off the calling thread, on a shared pool of background threads. */
object AsyncRunner {
    private val executor: ExecutorService = Executors.newCachedThreadPool { task ->
        Thread(task, "async-runner").apply { isDaemon = true }
    }

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
