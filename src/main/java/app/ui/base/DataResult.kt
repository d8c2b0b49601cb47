package app.ui.base

/**
 * The outcome of a load that a LiveData hands on: [data] is the loaded value, null when the load
 * failed.
 */
class DataResult<T>(val data: T?) {

    /** True once [getContent] has handed the value out. */
    var handled = false
        private set

    val isError: Boolean
        get() = data == null

    /** The value, marked handled so that a later delivery of the same result is skipped. */
    fun getContent(): T? {
        handled = true
        return data
    }
}
