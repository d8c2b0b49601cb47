// Stand-in for play-services-tasks' package-private task implementation under its shrunk name (w5.f_2): a the lock, b whether it is
// complete, d its error; e() hands the outcome on to a served TaskCompletionSource, whose task tells its listeners.
package w5

import com.google.android.gms.tasks.TaskCompletionSource

class f_2<T> {
    @JvmField val a = Any()
    @JvmField var b = false
    @JvmField var d: Exception? = null
    private val source = TaskCompletionSource<T>()

    fun e() {
        val error = synchronized(a) { d }
        if (error != null) source.trySetException(error) else source.trySetResult(null)
    }
}
