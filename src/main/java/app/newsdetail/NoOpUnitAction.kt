package app.newsdetail

/**
 * No-op () -> Unit action.
 */
object NoOpUnitAction : () -> Unit {
    /**
     * Does nothing, however many times it is invoked.
     */
    override fun invoke() {}
}
