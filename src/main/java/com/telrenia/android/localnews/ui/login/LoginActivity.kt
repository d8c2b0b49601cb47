package com.telrenia.android.localnews.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dimen.click
import app.ui.base.BaseDialogActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.telrenia.android.localnews.R

/**
 * Signing in with a Google or Facebook account (the screens that ask for it open it; with
 * extra_key_is_get_result they hear back). Those sign-in services are stand-ins here that never
 * sign anyone in, so a try ends in onLoginFailed and the screen stays; "not now" closes it.
 */
class LoginActivity : BaseDialogActivity<ViewBinding>() {

    /** Where the login screen was opened from; its name goes with the login events. */
    enum class From(val from: String) {
        Me("Me"), Comment("Comment"), TASK("Task"), Ugc("Ugc"), Election("Election"),
        NewsDetailUGC("NewsDetailUGC"), NewsDetailElection("NewsDetailElection")
    }

    val mSource: From? by lazy { intent.getSerializableExtra("extra_key_from") as From? }

    /** Whether the sign-in was started for the user (extra_key_auto_login) rather than by a tap: then a failure leaves too. */
    val autoLogin by lazy { intent.getBooleanExtra("extra_key_auto_login", false) }

    var googleSignInClient: GoogleSignInClient? = null

    var googleSignInLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
                if (account?.id.isNullOrEmpty()) onLoginFailed() else onLoginSuccess()
            } catch (e: ApiException) {
                onLoginFailed()
            }
        }

    companion object {
        /** The request code the sign-in screen is started with (DeferredProvider's kind 2 reads it). */
        const val REQUEST_CODE = 0
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_login, parent, false)
        return ViewBinding { view }
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Login_Title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun initData() {
        val root = binding.root
        root.findViewById<View>(R.id.tv_login_google).click {
            Analytics.logEvent("Me_Login_Google_Click")
            login(3)
        }
        root.findViewById<View>(R.id.tv_login_facebook).click {
            Analytics.logEvent("Me_Login_Facebook_Click")
            onLoginFailed()
        }
        root.findViewById<View>(R.id.tv_login_later).click { finish() }
    }

    /** Prepares the Google sign-in client. */
    fun startSignIn() {
        if (googleSignInClient == null) {
            googleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build())
        }
    }

    /**
     * Starts the sign-in of [type]: 3 is Google (the type thirdPartyLogin gets for a Google account); no other
     * sign-in is offered here, so any other type fails.
     */
    fun login(type: Int) {
        if (type == 3) {
            startSignIn()
            googleSignInClient?.signInIntent?.let { googleSignInLauncher?.launch(it) }
        } else {
            onLoginFailed()
        }
    }

    fun onLoginFailed() {
        mSource?.let { Analytics.logEvent("Login_Fail", "From", it.from) }
        ViewUtils.showToast(R.string.App_Login_Fail)
        if (autoLogin) skipNextPage(2)
    }

    fun onLoginSuccess() {
        mSource?.let { Analytics.logEvent("Login_Success", "From", it.from) }
        skipNextPage(1)
    }

    /** Leaves the screen after a login: page 1 after a success (RESULT_OK), 2 after a failed automatic one. */
    fun skipNextPage(page: Int) {
        if (page == 1) setResult(Activity.RESULT_OK)
        finish()
    }
}
