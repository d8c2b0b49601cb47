// Stand-in for a Google Play services task queue under an app package (its library internals are not served): the sources of the tasks still running, guarded by its lock; app/misc/SettingTaskHandler drops a source once its task completes.
package app.misc

import com.google.android.gms.tasks.TaskCompletionSource

class TaskQueue {
    val lock = Any()
    val pending: MutableSet<TaskCompletionSource<*>> = HashSet()
}
