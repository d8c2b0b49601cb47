/*
 * Builds the About screen. createBinding checks the required views one at a time and throws with
 * the name of the first missing one. initView builds the legal text with three tappable spans and
 * shows the user's UID. It shows delete-account only when a stored third-party auth record parses.
 * initData wires the delete-account fragment result, the two click handlers and the forced-logout
 * observer. It also subscribes to RefreshUserEvent so the UID is rewritten through updateForUserId
 * when the event arrives.
 */
package com.telrenia.android.localnews.ui.settings

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.callbacks.ViewActionHandler2
import app.callbacks.ViewClickHandler
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.post.ViewEventLambda
import app.main.listeners.ColorRes
import com.android.billingclient.api.f0_2
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.tencent.mmkv.MMKV
import databinding.AboutBinding
import app.dispatch.ResultRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.user.UserCenter
import app.dispatch4.ClickDispatchLambda
import app.dimen.Analytics
import util.LinkSpan
import util.PrivacyLinkAction
import util.TermsLinkAction
import app.dimen.click
import app.home.MeViewModel

class AboutActivity : BaseDialogActivity<AboutBinding>() {

    /**
     * The view model is scoped to this activity.
     */
    val viewModel: MeViewModel by viewModels()
    var loadingDialog: LoadingDialogFragment? = null
    var contactDialog: ContactDialogFragment? = null

    override fun createBinding(parent: ViewGroup?): AboutBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_about, parent, false)
        // id always holds the view currently being checked, so when a lookup fails the exception
        // below names that view. For example, if user_id is missing, id is still ViewIds.user_id
        // when the nesting falls through.
        var id = ViewIds.app_icon
        // app_icon and app_name are only checked for presence; they are not passed to
        // AboutBinding.
        if (g_2.e<AppCompatImageView>(id, view) != null) {
            id = ViewIds.app_name
            if (g_2.e<TextView>(id, view) != null) {
                id = ViewIds.privacy_service
                val privacyService = g_2.e<TextView>(id, view)
                if (privacyService != null) {
                    id = ViewIds.tv_contact
                    val tvContact = g_2.e<AppCompatTextView>(id, view)
                    if (tvContact != null) {
                        id = ViewIds.tv_del_account
                        val tvDelAccount = g_2.e<AppCompatTextView>(id, view)
                        if (tvDelAccount != null) {
                            id = ViewIds.user_id
                            val userId = g_2.e<TextView>(id, view)
                            if (userId != null) {
                                id = ViewIds.version
                                val version = g_2.e<TextView>(id, view)
                                if (version != null) {
                                    // The root view must be a ConstraintLayout, or this cast
                                    // throws.
                                    return AboutBinding(
                                        view as ConstraintLayout,
                                        privacyService,
                                        tvContact,
                                        tvDelAccount,
                                        userId,
                                        version
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        setToolbarTitle(getString(StringRes.App_MediaSource_AboutUs))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        val privacyService = binding.privacyService
        val privacyPolicy = getString(StringRes.App_WelcomePrivatePolicy)
        val termsOfService = getString(StringRes.App_WelcomeTermsOfService)
        val commentGuide = getString(StringRes.App_Comment_Guide)
        // The three localized strings are inserted into App_About, then each is found by its first
        // occurrence so it can be made a link.
        val str = getString(StringRes.App_About, privacyPolicy, termsOfService, commentGuide)
        val ssb = SpannableString(str)
        // For example, if dx is 10 and privacyPolicy is 14 characters long, its span covers
        // indices 10 to 24.
        val dx = str.indexOf(privacyPolicy, 0)
        val tx = str.indexOf(termsOfService, 0)
        val coc = str.indexOf(commentGuide, 0)
        // LinkMovementMethod routes taps on clickable spans in the text. It is set before the
        // branch, so it applies in both cases.
        privacyService.movementMethod = LinkMovementMethod.getInstance()
        // If any inserted string is not found in the formatted text, the plain text is shown with
        // no links.
        if (dx < 0 || tx < 0 || coc < 0) {
            privacyService.text = str
        } else {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span outside the
            // link.
            ssb.setSpan(
                LinkSpan(
                    PrivacyLinkAction(this, true),
                    this,
                    ColorRes.t6
                ), dx, dx + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                LinkSpan(
                    TermsLinkAction(this, true),
                    this,
                    ColorRes.t6
                ), tx, tx + termsOfService.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                LinkSpan(
                    ClickDispatchLambda(this, 9),
                    this,
                    ColorRes.t6
                ), coc, coc + commentGuide.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            privacyService.text = ssb
        }
        binding.version.text = "Version 2.10.0"
        // With no signed-in user, the UID view keeps its layout text.
        UserCenter.getUser()?.let {
            binding.userId.text = "UID ${it.id}"
        }

        // The inner try leaves json unchanged when the MMKV read throws or the key is absent. The
        // outer try turns any parse exception into null.
        val thirdAuthModel = try {
            var json = ""
            try {
                val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                if (stored != null) {
                    json = stored
                }
            } catch (e: Exception) {
                e.toString()
            }
            f0_2.getGson().fromJson(json, ThirdAuthModel::class.java) as ThirdAuthModel?
        } catch (e: Exception) {
            e.toString()
            null
        }
        // Only a non-null parsed record makes delete-account visible.
        if (thirdAuthModel == null) {
            binding.tvDelAccount.visibility = View.GONE
        } else {
            binding.tvDelAccount.visibility = View.VISIBLE
        }
    }

    /** Shows the stored user's id (after the signed-in user changed). */
    suspend fun updateForUserId() {
        UserCenter.getUser()?.let { user -> binding.userId.text = "UID ${user.id}" }
    }

    override fun initData() {
        Analytics.logEvent("Me_About_Show")
        // The listener is tied to this activity's lifecycle and forwards each "delete_account"
        // result's key and bundle to a ResultRouter.
        supportFragmentManager.setFragmentResultListener(
            "delete_account",
            this
        ) { key, bundle -> ResultRouter(this, 8).onFragmentResult(key, bundle) }
        binding.tvDelAccount.click(ViewActionHandler2(this, 13))
        binding.tvContact.click(ViewEventLambda(this, 8))

        // loggedOutForced updates are observed with this activity as the lifecycle owner.
        viewModel.loggedOutForced.observe(this, Observer(ViewClickHandler(this, 14)))
        // Each RefreshUserEvent launches a coroutine in lifecycleScope that rewrites the UID text.
        val onRefreshUser: (RefreshUserEvent) -> Unit = {
            lifecycleScope.launch { updateForUserId() }
        }
        // When eventViewModel is null, no subscription is made and the UID is set only once, in
        // initView.
        val eventBus = ViewModelStoreHolder.eventViewModel
        // Events are observed from the CREATED state onward and delivered on
        // Dispatchers.Main.immediate.
        eventBus?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onRefreshUser
        )
    }
}
