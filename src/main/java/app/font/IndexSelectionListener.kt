/*
 * Callback contract for reporting a selected item's index.
 */
package app.font

interface IndexSelectionListener {
    fun onItemSelected(index: Int)
}
