/*
 * Functional interface, so a lambda can stand in for dismiss().
 */
package app.main.listeners

fun interface Dismissible {
    fun dismiss()
}
