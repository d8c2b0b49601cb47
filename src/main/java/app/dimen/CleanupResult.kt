/*
 * Bundles a deleted count, a total count and a message into one value.
 */
package app.dimen

data class CleanupResult(
    val deletedCount: Int,
    val totalCount: Int,
    val message: String
)
