package app.callbacks

/**
 * Suspend lambda that dismisses the [ItemListPopup].
 */
class ListPopDismissLambda(
    private val dialog: ItemListPopup,
) : suspend () -> Unit {
    /**
     * Dismisses the popup when the suspend callback runs; no other state is kept.
     */
    override suspend fun invoke() {
        dialog.dismiss()
    }
}
