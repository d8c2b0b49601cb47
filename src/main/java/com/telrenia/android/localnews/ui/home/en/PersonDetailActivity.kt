/*
 * Shows one person's detail record, fetched by the id passed in the intent, moving between a
 * loading placeholder, an error view with a retry button, and the bound content. initView reads
 * the extras and sets up the toolbar and photo pager, then calls loadPersonDetail. That method
 * runs the request on the IO dispatcher and switches to Main to store the record and fill the
 * header, personal fields, warning texts and photos, in that order. The stored record gates the
 * link click, the banner shown in onResume and the info getter. The native ad loads after the
 * content's first pre-draw, with the adLoading flag and an on-screen check deciding when it runs
 * again.
 */
package com.telrenia.android.localnews.ui.home.en

import app.dimen.CoroutineErrorHandler
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import adapter.PersonImageAdapter
import ads.AdManager
import app.user.NewsApiHolder
import app.ui.base.BaseDialogActivity
import adconfig.AdConfig
import app.binding.PersonDetailBinding
import listeners.BackPressCallback
import listeners.NativeAdLoadListener
import listeners.PhotoPageChangeCallback
import listeners.ScrollChangeListener
import app.ads4.NativeAdHandle
import app.ads5.AdPlacement
import app.dimen.Analytics
import app.dimen.ViewUtils

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.PersonInfoDetail
import com.telrenia.android.localnews.ui.ad.BannerAdContainer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Several fields are public, so code outside the class, such as the listener objects built with
 * this activity as their argument, can read or change them.
 */
class PersonDetailActivity : BaseDialogActivity<PersonDetailBinding>() {

    /**
     * Assigned only when a request succeeds with a non-null info. Reading it earlier throws, which
     * is why each use checks isInitialized first.
     */
    private lateinit var personInfoDetail: PersonInfoDetail

    /** The person shown, null until loaded. */
    val info: PersonInfoDetail? get() = if (::personInfoDetail.isInitialized) personInfoDetail else null
    /**
     * Created in initView. It stays nullable, so bindPhotos reaches it with a safe call.
     */
    private var imageAdapter1: PersonImageAdapter? = null

    /**
     * Both stub-backed views are inflated at most once and cached here, because a ViewStub can be
     * inflated only a single time.
     */
    private var loadingView: View? = null
    private var errorView: View? = null
    /**
     * Set to true before a preload or a native ad request, and it makes loadNativeAd return at
     * once. In this class it is set back to false only when checkAdVisibility finds the ad area
     * off screen.
     */
    var adLoading: Boolean = false
    private var nativeAdHandle: NativeAdHandle? = null
    /**
     * Cleared in onPause, so the next showBannerAd calls showBanner again after the user returns.
     */
    private var bannerAdShown: Boolean = false // 跟踪横幅广告是否已显示
    /**
     * Nothing in this class sets it to true. When it is true, onResume closes the page instead of
     * showing the banner.
     */
    var finishOnResume: Boolean = false // 标志：应该在 onResume 时关闭页面
    /**
     * Makes the closing branch of onResume run only once, even if onResume fires again before the
     * activity is gone.
     */
    var finishScheduled: Boolean = false // 标志：已经安排了关闭操作

    // Data
    private var isMissPerson: Boolean = false
    /**
     * Filled by bindPhotos. Its size feeds the "1/n" counter text.
     */
    var photoUrls: List<String> = emptyList()
    /**
     * Kept so the retry button in the error view can repeat the same request.
     */
    private var personId: String = "" // 人物ID

    companion object {
        /**
         * A placeholder the server may send for a missing value. bindOptionalField treats it like
         * an empty field.
         */
        const val UNKNOWN_VALUE = "N/A"

        /**
         * 绑定可选字段的辅助方法
         * 如果字段值有效，显示容器并设置文本；如果无效，隐藏容器
         * @param fieldValue 字段值（可能为空字符串）
         * @param textView TextView控件
         * @param container 容器控件（LinearLayout）
         * @param divider 分隔线（可选，可以为null）
         * @return 字段是否有效
         */
        fun bindOptionalField(
            fieldValue: String,
            textView: TextView,
            container: LinearLayout,
            divider: View?
        ): Boolean {
            // The check is exact and case-sensitive. "", "null" and "N/A" hide the row, while "35"
            // shows it, and so would "n/a".
            val isValid = fieldValue.isNotEmpty() && fieldValue != "null" && fieldValue != UNKNOWN_VALUE
            if (isValid) {
                container.visibility = View.VISIBLE
                textView.text = fieldValue
                return true
            } else {
                container.visibility = View.GONE
                // bindPersonalDetails sets every divider's visibility again after all fields are
                // bound, so this only matters when the helper is called elsewhere.
                divider?.visibility = View.GONE
                return false
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): PersonDetailBinding {
        return PersonDetailBinding.inflate(layoutInflater, parent, false)
    }

    override fun initView() {
        // 从Intent中获取参数
        isMissPerson = intent.getBooleanExtra("key_intent_is_miss_person_detail", true)
        // A missing extra leaves an empty id, and the request is still sent with it.
        personId = intent.getStringExtra("key_intent_person_id") ?: ""

        if (isMissPerson) {
            setToolbarTitle(getString(R.string.App_US_FBI2))
        } else {
            setToolbarTitle(getString(R.string.App_US_FBI1))
        }
        mToolbarBinding.actionRightMainMenu.isGone = true

        // Registered with this activity as the lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        imageAdapter1 = PersonImageAdapter()
        binding.viewpagerPersonImages.adapter = imageAdapter1

        // 设置图片分页指示器
        binding.dotsIndicator.attachTo(binding.viewpagerPersonImages)

        // Called from initView, so the request starts as soon as the views exist.
        loadPersonDetail(personId)
    }

    override fun initData() {
        binding.scrollView.setOnScrollChangeListener(ScrollChangeListener(this))
        val textView = binding.originalLink
        // Taps do nothing until a record has loaded. If no app can open the parsed URL,
        // ActivityNotFoundException is caught and only logged.
        ViewUtils.setOnClick(textView) {
            if (::personInfoDetail.isInitialized) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(personInfoDetail.linkUrl)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Errors from releasing either ad are caught here so they cannot crash the activity during
        // destruction.
        try {
            nativeAdHandle?.destroy()
            binding.bannerAd.release()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.message
        }
    }

    override fun onPause() {
        super.onPause()
        // 离开页面时，重置广告显示状态
        bannerAdShown = false
        // Pauses the banner's timers while the page is in the background.
        binding.bannerAd.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from other screens. The "From" value depends
        // on the isMissPerson extra.
        if (isMissPerson) {
            Analytics.logEvent("SafetyWarning_Detail_Show", "From", "SeekingInfo")
        } else {
            Analytics.logEvent("SafetyWarning_Detail_Show", "From", "Wanted")
        }

        // 检查是否需要在onResume时关闭页面
        if (finishOnResume) {
            // 防止重复执行finish()
            if (finishScheduled) {
                return
            }
            // Set before finish() is called, so a repeated onResume returns at the guard above.
            finishScheduled = true

            // 确保MainActivity已启动
            ensureMainActivityLaunched()

            finish()
            // Returning here skips the banner, since the page is closing.
            return
        }

        // 重新显示广告
        // 只有在数据已加载完成时才显示广告
        if (::personInfoDetail.isInitialized) {
            // loadPersonDetail never calls showBannerAd. If the request finishes after this
            // resume, the banner waits for the next onResume.
            showBannerAd()
        }
    }


    private fun loadPersonDetail(id: String) {
        // 显示加载状态
        try {
            if (loadingView == null) {
                // The stub is replaced by the inflated layout. Caching the result stops a second
                // call from trying to inflate the used stub again.
                loadingView = binding.stubLoading.inflate()
            }
            loadingView?.isVisible = true
            // The content stays hidden until the response arrives.
            binding.contentContainer.isGone = true

            // 设置丝滑的转场动画
            val loadingLayout = loadingView
            // The animation starts in a posted runnable, so it runs after the layout has been
            // attached and measured. The listener's callbacks are all empty.
            if (loadingLayout != null && loadingLayout is MotionLayout) {
                loadingLayout.post { loadingLayout.transitionToEnd() }
                loadingLayout.setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(
                        motionLayout: MotionLayout?,
                        startId: Int,
                        endId: Int
                    ) {
                    }

                    override fun onTransitionChange(
                        motionLayout: MotionLayout?,
                        startId: Int,
                        endId: Int,
                        progress: Float
                    ) {
                    }

                    override fun onTransitionCompleted(
                        motionLayout: MotionLayout?,
                        currentId: Int
                    ) {
                    }

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout?,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float
                    ) {
                    }
                })
            }
        } catch (e: Exception) {
            // Any failure while preparing the loading view is swallowed, and the request below
            // still runs.
            e.message
        }

        // 调用API获取人物详情
        lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val result = NewsApiHolder.collectAll {
                val params = HashMap<String, Any>()
                // The only request parameter is the id, for example {"id" to "123"}.
                params["id"] = id
                fetchWantedWarrantDetail(params)
            }

            val resp = result.response
            val dataInfo = resp?.data

            // Success needs both no error and a non-null data object. A null info inside that data
            // is still handled as an error below.
            if (result.error == null && dataInfo != null) {
                // 数据加载成功
                withContext(Dispatchers.Main) {
                    loadingView?.isGone = true
                    // Content is shown before the info check. showErrorView then hides it again if
                    // info turns out to be null.
                    binding.contentContainer.isVisible = true
                    val info = dataInfo.info
                    try {
                        if (info == null) {
                            showErrorView()
                            return@withContext
                        }

                        // 先隐藏错误视图（避免闪烁）
                        errorView?.isGone = true
                        binding.contentContainer.isVisible = true

                        // 数据有效，绑定到UI
                        personInfoDetail = info
                        bindHeader(contentInfo = info)
                        bindPersonalDetails(contentInfo = info)
                        bindWarningTexts(contentInfo = info)
                        bindPhotos(contentInfo = info)

                        // 监听页面布局完成，加载广告
                        binding.contentContainer.doOnPreDraw {
                            loadNativeAd()
                        }
                    } catch (e: Exception) {
                        e.message
                        // Exception，显示错误状态
                        showErrorView()
                    }
                }
            } else {
                // 数据加载失败
                result.error?.message
                withContext(Dispatchers.Main) {
                    loadingView?.isGone = true
                    binding.contentContainer.isVisible = true
                    // A failed or empty response goes straight to the error view. Its refresh
                    // button repeats loadPersonDetail with the stored personId.
                    showErrorView()
                }
            }
        }
    }


    private fun bindPhotos(contentInfo: PersonInfoDetail) {
        // 构建照片列表
        photoUrls = if (contentInfo.photoList.isNotEmpty()) {
            contentInfo.photoList
        } else if (contentInfo.photo.isNotEmpty()) {
            listOf(contentInfo.photo)
        } else {
            emptyList()
        }

        if (photoUrls.isNotEmpty()) {
            binding.imageContainer.isVisible = true
            imageAdapter1?.setData(photoUrls)

            // 只有一张图片时隐藏指示器和计数器
            if (photoUrls.size == 1) {
                binding.dotsIndicator.isGone = true
                binding.imageCounterContainer.isGone = true
            } else {
                binding.dotsIndicator.isVisible = true
                binding.imageCounterContainer.isVisible = true
            }

            // 设置计数器显示
            val counterText = "1/${photoUrls.size}"
            binding.imageCounterText.text = counterText

            // 监听页面变化，更新计数器
            binding.viewpagerPersonImages.registerOnPageChangeCallback(PhotoPageChangeCallback(this))
        } else {
            binding.dotsIndicator.isGone = true
            binding.imageContainer.isGone = true
        }
    }

    private fun showBannerAd() {
        // 如果不展示广告，隐藏广告区域
        if (AdManager.isAdFree()) {
            binding.layoutAd.isGone = true
            binding.bannerAd.isGone = true
        } else {
            // 显示广告区域
            binding.layoutAd.isVisible = true
            binding.bannerAd.isVisible = true
            // 只有在广告还没有显示过的情况下，才自动显示
            // 如果已经显示过，不需要再次调用showBanner
            if (!bannerAdShown) {
                // with brings BannerAdContainer into scope as a receiver, so showBanner can be
                // called on the banner view.
                with(BannerAdContainer) { binding.bannerAd.showBanner(showFrom = AdPlacement.BANNER_NEWS_RECEIVE) }
                bannerAdShown = true
            }

            // 检查广告是否在可见区域
            checkAdVisibility()
        }
    }

    /**
     * 显示错误状态
     */
    private fun showErrorView() {
        try {
            if (errorView == null) {
                // The stub is inflated only the first time. The hidden feedback text and the
                // refresh listener are therefore set up just once.
                errorView = binding.stubError.inflate()
                // 隐藏错误视图中的反馈提示文本
                errorView?.let { view ->
                    view.findViewById<View?>(R.id.tv_feedback)?.isGone = true
                }
                errorView?.let { view ->
                    view.findViewById<View>(R.id.mb_refresh).setOnClickListener {
                        // 刷新功能
                        loadPersonDetail(personId)
                    }
                }
            }
            errorView?.isVisible = true
            // Hides the content so only the error view remains visible.
            binding.contentContainer.isGone = true
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * 加载原生广告
     */
    private fun loadNativeAd() {
        // 如果已经在加载中，跳过
        if (adLoading) return

        // 如果不展示广告，隐藏广告区域
        if (AdManager.isAdFree()) {
            // The ad area is hidden and adLoading stays false.
            binding.layoutAd.isGone = true
            return
        }

        // 需要预加载时，先触发加载并返回
        if (AdManager.needsPreload()) {
            // 设置加载状态为true，防止重复加载
            adLoading = true
            // Only the preload starts here, and adLoading stays true. A later call goes past the
            // first guard only after the flag is reset.
            AdManager.preload("US_SafetyWarning_Detail")
            return
        }

        // 显示广告区域
        binding.layoutAd.isVisible = true

        // Any earlier ad is destroyed before its handle is replaced below.
        nativeAdHandle?.destroy()

        // 需要时调整广告布局高度为自适应
        if (AdConfig.shouldReserveSpace()) {
            val layoutParams = binding.layoutAd.layoutParams
            // The height changes only when the parent is a LinearLayout. Other layout params are
            // left as they are.
            if (layoutParams is LinearLayout.LayoutParams) {
                // 高度改为 WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // 在这里设置广告回调
        adLoading = true
        // The handle is kept so a later load or onDestroy can destroy this ad.
        nativeAdHandle = AdManager.showNativeAd(
            binding.layoutAd,
            "US_SafetyWarning_Detail",
            NativeAdLoadListener(this)
        )
    }

    /**
     * 检查广告是否在可见区域，如果可见则加载
     */
    fun checkAdVisibility() {
        try {
            // 检查广告容器是否在可视区域
            val bounds = Rect()
            // getLocalVisibleRect returns true when any part of the view is visible on screen, and
            // it fills bounds with that visible part.
            val isVisible = binding.layoutAd.run { getLocalVisibleRect(bounds) }

            if (isVisible) {
                // 广告在可见区域，加载广告
                loadNativeAd()
            } else {
                // 广告不在可见区域，重置加载标志，下次需要加载时重新检查
                adLoading = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 绑定警告文本
     */
    private fun bindWarningTexts(contentInfo: PersonInfoDetail) {
        try {
            // Details - 单独处理详情部分
            if (contentInfo.details.isEmpty()) {
                binding.detailsText.isGone = true
            } else {
                binding.detailsText.isVisible = true
                // 加粗的标题后拼接详情HTML
                val label = getString(R.string.App_US_Warning2)
                // The label is bold HTML and the details string is read as HTML too. For example,
                // "Details:" followed by "<p>Seen near…</p>" gives a bold label above a paragraph.
                val detailsHtml = "<b>$label</b>${contentInfo.details}"
                binding.detailsText.text = Html.fromHtml(detailsHtml, Html.FROM_HTML_MODE_LEGACY)
            }

            // Reward Text - 单独处理奖励文本
            if (contentInfo.rewardText.isEmpty()) {
                binding.rewardText.isGone = true
            } else {
                binding.rewardText.isVisible = true
                val prefix = getString(R.string.App_US_Warning3)
                // For a prefix "Reward: " (8 chars), bold covers [0, 8) and the reward text after
                // it keeps the normal style.
                val spannable = SpannableString(prefix + contentInfo.rewardText)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    prefix.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.rewardText.text = spannable
            }

            // Original Link - 始终显示
            val label = getString(R.string.App_US_Warning4)
            // Always set, even when linkUrl is empty. In that case only the bold label shows, and
            // the color span has zero length.
            val linkLabelText = "$label${contentInfo.linkUrl}"
            val linkSpannable = SpannableString(linkLabelText)
            // 设置标签部分为加粗
            linkSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                label.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 设置链接部分的颜色
            linkSpannable.setSpan(
                ForegroundColorSpan(getColor(R.color.t6)),
                label.length,
                linkLabelText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.originalLink.text = linkSpannable
        } catch (e: Throwable) {
            // A failure here is logged. Text views bound before the failure keep their new values.
            e.printStackTrace()
        }
    }

    /**
     * 绑定顶部基本信息
     */
    @SuppressLint("SetTextI18n")
    private fun bindHeader(contentInfo: PersonInfoDetail) {
        // 1. 名字
        binding.personName.text = contentInfo.userName
        // 2. 事件类型
        binding.personStatus.text = contentInfo.showSubject()

        // 3. 发布时间
        val date = contentInfo.showPublishTime()
        val timeTemplate = getString(R.string.App_USJP_Warning1)
        // The template and the date are joined with one space, giving "<template> <date>".
        val formatted = "$timeTemplate $date"

        binding.publishTime.text = formatted
    }

    /**
     * 绑定个人详细信息（年龄、发色、眼睛颜色、种族、身高、体重）
     * 按 age、hair、eyes、race、height、weight 的顺序判空，空的不展示
     */
    private fun bindPersonalDetails(contentInfo: PersonInfoDetail) {
        // 使用统一的方法处理所有字段，按顺序收集有效字段
        val ageValid = bindOptionalField(
            contentInfo.age,
            binding.personAge,
            binding.ageContainer,
            binding.ageDivider
        )
        // All six fields are bound before any divider is decided, since each divider depends on
        // the fields that follow it.
        val hairValid = bindOptionalField(
            contentInfo.hair,
            binding.personHair,
            binding.hairContainer,
            binding.hairDivider
        )
        val eyesValid = bindOptionalField(
            contentInfo.eyes,
            binding.personEyes,
            binding.eyesContainer,
            binding.eyesDivider
        )
        val raceValid = bindOptionalField(
            contentInfo.race,
            binding.personRace,
            binding.raceContainer,
            binding.raceDivider
        )
        val heightValid = bindOptionalField(
            contentInfo.height,
            binding.personHeight,
            binding.heightContainer,
            binding.heightDivider
        )
        // weight是最后一项，没有分割线
        val weightValid = bindOptionalField(
            contentInfo.weight,
            binding.personWeight,
            binding.weightContainer,
            null
        )

        // 是否至少有一项有效
        val hasAnyField = ageValid || hairValid || eyesValid || raceValid || heightValid || weightValid

        // 每个字段后面的分割线只在该字段有效且后面还有有效字段时显示

        // age后面的分割线
        binding.ageDivider.isVisible = ageValid && (hairValid || eyesValid || raceValid || heightValid || weightValid)

        // hair后面的分割线
        binding.hairDivider.isVisible = hairValid && (eyesValid || raceValid || heightValid || weightValid)

        // eyes后面的分割线
        binding.eyesDivider.isVisible = eyesValid && (raceValid || heightValid || weightValid)

        // race后面的分割线
        binding.raceDivider.isVisible = raceValid && (heightValid || weightValid)
        // Weight has no divider, so the height divider shows only when weight is also shown.
        binding.heightDivider.isVisible = heightValid && weightValid

        // 根据是否有至少一项个人信息来控制section的可见性
        if (hasAnyField) {
            // 至少有一项个人信息，显示整个section
            binding.personalDetailsSection.isVisible = true
        } else {
            // 所有个人信息都为空，隐藏整个section
            binding.personalDetailsSection.isGone = true
        }
    }
}
