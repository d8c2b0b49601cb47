package app.home

/**
 * Runs when the provider's sign-out failed or was cancelled: the user stays signed in, so false is
 * posted on the forced or the normal logout LiveData and no app logout is sent.
 */
class SignOutFailureHandler(private val forced: Boolean, private val viewModel: MeViewModel) {
    fun invoke() {
        (if (forced) viewModel.loggedOutForced else viewModel.loggedOut).postValue(false)
    }
}
