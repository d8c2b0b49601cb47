/*
 * Lets the user pick an app language from radio buttons and, once a choice arrives, applies it and
 * restarts the app. The binding is built by hand from the inflated layout. initView then decides
 * from the detected country code which of the three options are visible, and checks the option
 * that matches the stored language. Radio checks go to a listener, while the view model's language
 * LiveData drives ApplyLanguageJob, which updates settings, caches and the push token before
 * posting a restart event and finishing.
 */
package com.telrenia.android.localnews.ui.settings

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.user.UserCenter
import app.ui.base.BaseBindingActivity
import app.binding.ActivitySelectLanguageBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import androidx.core.content.ContextCompat
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.language.LanguageUtil
import app.location.CityLocator2
import app.push.PushDataSource
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.settings.LanguageRadioListener
import app.dimen.CacheCleaner
import app.dimen.ViewUtils
import util.WebViewUtil
import viewmodel.LanguageViewModel

class SelectLanguageActivity : BaseBindingActivity<ActivitySelectLanguageBinding>() {
    val viewModel: LanguageViewModel by viewModels()
    var loadingDialog: LoadingDialogFragment? = null

    // Inflates the layout and binds the required views, failing on a missing one
    override fun createBinding(container: ViewGroup?): ActivitySelectLanguageBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_language_select, container, false)
        // id is reassigned before each lookup, so when a lookup yields null the error message
        // names that view.
        var id = ViewIds.radio_group
        val radioGroup = g_2.e(id, view) as RadioGroup?
        if (radioGroup != null) {
            id = ViewIds.rb_en
            val rbEn = g_2.e(id, view) as RadioButton?
            if (rbEn != null) {
                id = ViewIds.rb_es
                val rbEs = g_2.e(id, view) as RadioButton?
                if (rbEs != null) {
                    id = ViewIds.rb_fr
                    val rbFr = g_2.e(id, view) as RadioButton?
                    if (rbFr != null) {
                        return ActivitySelectLanguageBinding(
                            view as ConstraintLayout, radioGroup, rbEn, rbEs, rbFr
                        )
                    }
                }
            }
        }
        // Reached only when one of the four lookups yields null, and the throw stops building the
        // screen.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Scales the given image to w by h pixels and puts it at the start of the button. The
     * language_style drawable goes at the end, with 12 dp between the drawables and the text.
     */
    private fun applyFlagIcon(button: RadioButton, resId: Int, w: Int, h: Int) {
        val originDrawable = ContextCompat.getDrawable(button.context, resId)
        // The resource must resolve to a BitmapDrawable, otherwise this cast throws.
        val originBitmap = (originDrawable as BitmapDrawable).bitmap
        val drawable = BitmapDrawable(
            button.resources, Bitmap.createScaledBitmap(
                originBitmap,
                w, h, true
            )
        )
        drawable.setBounds(0, 0, w, h)
        val end = getDrawable(DrawableIds.language_style)
        button.compoundDrawablePadding = ViewUtils.dpToPx(12).toInt()
        button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, end, null)
    }

    fun showLoading() {
        // A single dialog instance is kept and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
        }
        loadingDialog?.showDialog(supportFragmentManager)
    }

    override fun initView() {
        setToolbarTitle(getString(StringRes.App_Select_Language))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Example: "GY" leaves only English visible, "US" shows Spanish and English, and any other
        // code shows only Spanish. French is hidden in every branch.
        when (CityLocator2.detectCountryCode()) {
            "US" -> {
                binding.rbEs.visibility = View.VISIBLE
                binding.rbEn.visibility = View.VISIBLE
                binding.rbFr.visibility = View.GONE
            }
            "GY" -> {
                binding.rbEs.visibility = View.GONE
                binding.rbEn.visibility = View.VISIBLE
                binding.rbFr.visibility = View.GONE
            }
            else -> {
                binding.rbEs.visibility = View.VISIBLE
                binding.rbEn.visibility = View.GONE
                binding.rbFr.visibility = View.GONE
            }
        }
        selectCurrentLanguage()
    }

    override fun initData() {
        // Because the listener is attached here, a check made before this call does not reach it.
        binding.radioGroup.setOnCheckedChangeListener(LanguageRadioListener(this))
        // Each emitted language starts a new ApplyLanguageJob on the activity's lifecycle scope.
        viewModel.languageLiveData.observe(this) { language ->
            // Apply the chosen language, then ask the app to restart
            lifecycleScope.launch(block = ApplyLanguageJob(this@SelectLanguageActivity, language))
        }
    }

    /**
     * Gives all three buttons the same flag at 38 by 22 dp, but only when there is a user with a
     * flag resource. It then checks the stored language: "es" checks Spanish, "fr" checks French,
     * and any other value, null included, checks English.
     */
    fun selectCurrentLanguage() {
        //set flag icon
        val user = UserCenter.getUser()
        user?.countryDrawableRes?.let {
            applyFlagIcon(binding.rbEn, it, ViewUtils.dpToPx(38).toInt(), ViewUtils.dpToPx(22).toInt())
            applyFlagIcon(binding.rbFr, it, ViewUtils.dpToPx(38).toInt(), ViewUtils.dpToPx(22).toInt())
            applyFlagIcon(binding.rbEs, it, ViewUtils.dpToPx(38).toInt(), ViewUtils.dpToPx(22).toInt())
        }
        //select current language
        when (LanguageUtil.getUserLanguage()) {
            "es" -> binding.radioGroup.check(binding.rbEs.id)
            "fr" -> binding.radioGroup.check(binding.rbFr.id)
            else -> binding.radioGroup.check(binding.rbEn.id)
        }
    }

    /** Applies the chosen [language] (the user's, the web view's data, the caches, the push token), then restarts the app. */
    class ApplyLanguageJob(
        private val activity: SelectLanguageActivity,
        private val language: String?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Implementing the suspend function type lets an instance be passed directly as a launch
         * block, and the steps below run one after another in this order.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            with(activity) {
                // A null language throws here, before any setting or cache is changed.
                LanguageUtil.setLanguage(applicationContext, language!!)
                val user = UserCenter.getUser()
                // With no user, only the app-wide language setting is changed.
                if (user != null) {
                    user.appLanguage = language
                    UserCenter.updateUser(user)
                }
                WebViewUtil.setDataDirectory(NewsApplication.AppInstance.getContext())
                CacheCleaner.clearCaches()
                PushDataSource.resetPushToken()
                val command = RestartAppCommand()
                // If the holder has no event view model, no restart event is posted, but the
                // activity still finishes.
                val eventBus = ViewModelStoreHolder.eventViewModel
                eventBus?.postEvent(false, RestartAppCommand::class.java.name, command)
                finish()
            }
        }
    }

    companion object {
        const val defaultState = 0
    }
}
