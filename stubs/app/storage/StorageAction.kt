// Stand-in for a step of the Google datatransport runtime's event store under an app package (the transport runtime is not served and stores no event): the work that the store's synchronization guard runs (app.dispatch.CallbackDispatcherB).
package app.storage

fun interface StorageAction {
    fun performAction(): Any?
}
