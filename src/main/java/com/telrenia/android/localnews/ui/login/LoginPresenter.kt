package com.telrenia.android.localnews.ui.login

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dimen.ThirdLoginContinuation
import app.dispatch4.ClickDispatchLambda
import app.viewmodel.LoadStateViewModel
import com.telrenia.android.localnews.network.req.LoginReq
import kotlinx.coroutines.launch

/**
 * The sign-in screen's server login: once a third-party account signed in (its Google sign-in result), the account is
 * sent to the server; the answer's auth is saved (ThirdLoginContinuation) and the screen closes with RESULT_OK.
 */
class LoginPresenter(private val activity: LoginActivity) {
    private val state = ViewModelProvider(activity)[LoadStateViewModel::class.java]

    fun thirdPartyLogin(type: Int, accountId: String?, idToken: String?) {
        state.loading.value = true
        activity.lifecycleScope.launch(
            block = ThirdLoginContinuation(LoginReq(type, accountId.orEmpty(), idToken), ClickDispatchLambda(state, 3)) {
                state.loading.postValue(false)
                activity.onLoginSuccess()
            }
        )
    }
}

val LoginActivity.presenter: LoginPresenter get() = LoginPresenter(this)
