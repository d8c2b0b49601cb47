package app.cardnews

/**
 * The lock-screen push pages' callback for when their content is set up (BaseLockScreenActivity hands it to
 * initPushContent). A merged lambda by its selector: the one case the app creates (5, from onNewIntent) captures
 * nothing and has nothing to do.
 */
class OnFinishedCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
