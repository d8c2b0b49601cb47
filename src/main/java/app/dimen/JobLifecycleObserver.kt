/*
 * Ties a coroutine Job to a lifecycle: the job is cancelled on destroy, and on pause a job that is
 * not active, such as a lazily created one, is started.
 */
package app.dimen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class JobLifecycleObserver(private val job: Job) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> job.cancel(null)
            Lifecycle.Event.ON_PAUSE -> if (!job.isActive) job.start()
            else -> {
            }
        }
    }
}
