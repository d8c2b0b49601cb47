package app.home

/**
 * Runs when the third-party provider (Facebook or Google) has signed the user out: the app's own
 * logout follows, reported on the forced or the normal logout LiveData.
 */
class SignOutCompleteHandler(private val forced: Boolean, private val viewModel: MeViewModel) {
    fun invoke() {
        viewModel.logout(forced)
    }
}
