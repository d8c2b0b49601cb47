package com.telrenia.android.localnews.ui.home.en

import adapter.PersonImageAdapter
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.PersonDetailBinding
import app.callbacks.ClickActionHandler
import app.cardnews.ClickHandler
import app.dimen.Analytics
import app.dimen.CoroutineErrorHandler
import app.dimen.ViewUtils
import app.ui.base.BaseDialogActivity
import app.user.NewsApiHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.ChildInfoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A missing child's page, opened from the missing-children list's card with the child's id
 * (key_intent_person_id): the report from the server (name, age, where and when), the photo, and a
 * link that opens the original notice in the app's browser (ClickActionHandler 14). A failed load
 * shows the error view, whose retry loads the same child again (ClickHandler's default case).
 */
class ChildDetailActivity : BaseDialogActivity<PersonDetailBinding>() {

    /** The loaded report; null until the server answers. */
    var childDetail: ChildInfoDetail? = null

    /** The id of the child this page shows. */
    var currentItem: Long = 0

    private var loadingView: View? = null
    private var errorView: View? = null
    private val imageAdapter = PersonImageAdapter()

    override fun createBinding(parent: ViewGroup?): PersonDetailBinding =
        PersonDetailBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        currentItem = intent.getLongExtra("key_intent_person_id", 0)
        setToolbarTitle(getString(R.string.App_US_MissingChildren))
        mToolbarBinding.actionRightMainMenu.isGone = true
        binding.viewpagerPersonImages.adapter = imageAdapter
        loadContent(currentItem)
    }

    override fun initData() {
        ViewUtils.setOnClick(binding.originalLink, ClickActionHandler(this, 14))
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("SafetyWarning_Detail_Show", "From", "MissingChildren")
    }

    /** Loads the child's report and shows it, or the error view when it can't be had. */
    fun loadContent(id: Long) {
        errorView?.isGone = true
        try {
            if (loadingView == null) loadingView = binding.stubLoading.inflate()
            loadingView?.isVisible = true
        } catch (e: Exception) {
            e.message
        }
        binding.contentContainer.isGone = true
        lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val result = NewsApiHolder.collectAll { fetchMissingChildDetail(hashMapOf<String, Any>("id" to id)) }
            val info = if (result.error == null) result.response?.data?.info else null
            withContext(Dispatchers.Main) {
                loadingView?.isGone = true
                if (info == null) {
                    showErrorView()
                } else {
                    childDetail = info
                    bind(info)
                }
            }
        }
    }

    private fun bind(info: ChildInfoDetail) {
        binding.contentContainer.isVisible = true
        binding.personName.text = info.userName
        binding.personStatus.text = info.lostLocation()
        binding.publishTime.text = "${getString(R.string.App_USJP_Warning1)} ${info.showPublishTime()}"
        val ageShown = PersonDetailActivity.bindOptionalField(info.age, binding.personAge, binding.ageContainer, null)
        listOf(binding.hairContainer, binding.eyesContainer, binding.raceContainer, binding.heightContainer, binding.weightContainer)
            .forEach { it.isGone = true }
        binding.personalDetailsSection.isVisible = ageShown
        binding.detailsText.isGone = true
        binding.rewardText.isGone = true
        binding.originalLink.text = getString(R.string.App_US_Warning4) + info.linkUrl
        if (info.photo.isNotEmpty()) {
            binding.imageContainer.isVisible = true
            imageAdapter.setData(listOf(info.photo))
        } else {
            binding.imageContainer.isGone = true
        }
    }

    private fun showErrorView() {
        binding.contentContainer.isGone = true
        try {
            if (errorView == null) {
                errorView = binding.stubError.inflate()
                errorView?.findViewById<View?>(R.id.tv_feedback)?.isGone = true
                errorView?.findViewById<View?>(R.id.mb_refresh)?.setOnClickListener(ClickHandler(this, 5))
            }
            errorView?.isVisible = true
        } catch (e: Exception) {
            e.message
        }
    }
}
