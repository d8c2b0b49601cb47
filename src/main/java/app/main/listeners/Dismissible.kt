package app.main.listeners

/**
 * Anything that can be closed through a single dismiss call.
 */
interface Dismissible {
    fun dismiss()
}
