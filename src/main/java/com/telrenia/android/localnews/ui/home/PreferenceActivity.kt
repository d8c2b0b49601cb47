/*
 * Shows the preference page for one news category, which arrives in the intent as JSON. initView
 * parses the category and finishes the activity when it is missing or unreadable. Otherwise it
 * titles the toolbar with the category name and adds a PreferenceFragment that carries the
 * category as JSON. initListener observes the view model's sync and follow-state data and starts
 * loading the follow state for the category. SavePreferenceCoroutine sets the result to OK, and
 * selectedCategoryList reports the category only when it is preferred.
 */
package com.telrenia.android.localnews.ui.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import binding.ActivityPreferenceBinding
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import app.home.MultiActionHandler
import app.home.PreferenceActivityCoroutine
import app.json.CityJsonSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import app.dimen.ViewUtils
import share.image.DeferredAction as InstanceProvider
import app.res2.LayoutIds
import app.res2.ViewIds
import app.settings.PreferenceViewModel

class PreferenceActivity : BaseDialogActivity<ViewBinding>() {

    val viewModel by viewModels<PreferenceViewModel>()
    var category: NewsCategory? = null
    /**
     * Created only on first access.
     */
    val deferredAction by lazy(InstanceProvider(this, 6))

    override fun createBinding(viewGroup: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_preference, viewGroup, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val layout = view as FrameLayout
        // The same FrameLayout fills both binding arguments.
        return ActivityPreferenceBinding(layout, layout)
    }

    override fun initView() {
        val stringExtra = intent.getStringExtra("ex_data_key_news_category")
        // A null or empty extra skips parsing and leaves category null.
        if (!stringExtra.isNullOrEmpty()) {
            kotlin.runCatching {
                category = CityJsonSerializer.fromJson(stringExtra, NewsCategory::class.java)
            }.onFailure {
                it.printStackTrace()
            }
        }
        if (category == null) { // category need
            // Finishing here skips all toolbar and fragment setup.
            finish()
            return
        }

        // The title is empty if the category has no name.
        setToolbarTitle(category?.name.orEmpty())
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        kotlin.runCatching {
            val newsCategory = category!!
            val fragment = PreferenceFragment().apply {
                arguments = Bundle().apply {
                    // The fragment receives the category serialized to JSON again, plus a flag
                    // saying it was opened from this activity.
                    putString("arg_category", f0_2.getGson().toJson(newsCategory))
                    putBoolean("arg_from_activity", true)
                }
            }
            // commitAllowingStateLoss lets the add go through even after the state was saved;
            // anything thrown while building or committing is printed, not rethrown.
            supportFragmentManager.beginTransaction()
                .add(ViewIds.main_content, fragment, PreferenceFragment::class.java.name)
                .commitAllowingStateLoss()
        }.onFailure {
            it.printStackTrace()
        }
    }

    /** The categories chosen on this page: its category once it is among the stored preferences. */
    val selectedCategoryList: List<NewsCategory>
        get() = listOfNotNull(category).filter { PreferenceViewModel.isPreferred(it) }

    fun showToastMsg(msg: String) = ViewUtils.showToast(msg)

    /** The page's views that a sync answer touches: its confirm button is the toolbar's follow label. */
    class PreferenceViews(val confirmButton: View)

    /**
     * Builds a new wrapper on each call, around the toolbar's right text view itself.
     */
    fun preferenceBinding() = PreferenceViews(mToolbarBinding.actionRightTextMenu)

    /** After the preferences reached the server: the page's result is OK, so the screen that opened it reloads. */
    class SavePreferenceCoroutine(
        private val activity: PreferenceActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        // The scope is not used; setResult only records the result that is returned when this
        // activity finishes.
        override suspend fun invoke(scope: CoroutineScope) {
            activity.setResult(Activity.RESULT_OK)
        }
    }

    override fun initListener() {
        viewModel.syncLiveData.observe(this, MultiActionHandler(this, 1)::invoke)
        // Each follow-state emission launches a new PreferenceActivityCoroutine in lifecycleScope,
        // which is cancelled when the activity is destroyed.
        viewModel.followStateLiveData.observe(this) { lifecycleScope.launch(block = PreferenceActivityCoroutine(this, null)) }

        // The follow state loads in a coroutine, so initListener returns before the load ends.
        lifecycleScope.launch {
            viewModel.loadFollowState(category)
        }
    }

}
