package timing

/** A clock counting from boot. */
interface TimeSource {
    fun elapsedRealtime(): Long
}
