/*
 * Shows one card-news item's images in a ViewPager2 and steps through the card list held by
 * CardNewsRepository. A news arrives through setCurrentNews, initArguments or onContentReady, then
 * loadNewsImages fetches its images on the IO dispatcher, hands them to the adapter and calls
 * updateControls to refresh the counter and the Previous/Next buttons. currentIndex ties the
 * fragment to a position in CardNewsRepository.cards, and openNextNews moves to the following card
 * by passing it to NewsDetailActivity, which reopens the content. The pager and button wiring in
 * initArguments only takes effect if binding is already set when it runs.
 */
package com.telrenia.android.localnews.ui.home.ko

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.cardnews.CardNewsRepository
import app.cardnews.ImagePreviewAdapter
import app.cardnews.ScreenFactory
import app.dispatch4.ActionDispatcher
import app.dispatch4.CallbackDispatcher5
import app.dispatch4.SwitchActionCallback
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import databinding.FragmentCardNewsContentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.Analytics
import app.dimen.click

class CardNewsContentFragment : BaseNewsContentFragment<FragmentCardNewsContentBinding>() {

    /**
     * Position of the shown news in CardNewsRepository.cards: taken from "start_index" in index
     * mode, realigned by setCurrentNews, and raised by one in openNextNews.
     */
    var currentIndex: Int = INITIAL_INDEX
    /**
     * Set only when the "mode" argument is "direct"; then setCurrentNews leaves currentIndex alone
     * and Next is disabled on the last image.
     */
    var isDirectMode = false
    /**
     * When true, onResume calls openNextNews, which clears the flag only if a next card exists.
     */
    var pendingDetailOpen = false

    /** The loading dialog shown while the next page of cards loads. */
    val lazyTracker = lazy { LoadingDialogFragment() }

    // 点击图片时打开图片浏览页 (the adapter's tap goes to openImage through ResultCallback kind 0)
    val imageAdapter by lazy { ScreenFactory(this, 0).invoke() as ImagePreviewAdapter }

    /** Opens the image viewer at [index]; the news cover leads the images when it has none of its own. */
    suspend fun openImage(index: Int, news: News) {
        // Images are loaded off the main thread; the viewer is told whether the list came back
        // empty.
        val images = withContext(Dispatchers.IO) {
            news.loadImages()
        }
        ImageViewerActivity.start(requireActivity(), index, news, images.isEmpty())
    }

    private val imageModels by lazy { ArrayList<ImageModel>() }

    override fun onBindContent() {
    }

    override fun setLoading(b: Boolean) {
    }

    override fun loadData() {
    }

    fun loadNewsImages() {
        // Without a news nothing loads and the adapter keeps its previous photos.
        val news = news ?: return
        lifecycleScope.launch {
            val images = withContext(Dispatchers.IO) { news.loadImages() }
            // The photo list is replaced.
            imageAdapter.updatePhotos(images)
            updateControls()
        }
    }

    fun updateControls() {
        // Falls back to 0 when the binding or pager is missing.
        val currentPosition = binding?.viewpager?.currentItem ?: 0

        // On the second of 5 photos this shows "2/5"; with no photos it shows "1/0".
        binding?.imageCounterText?.text = ("${currentPosition + 1}/${imageAdapter.photos.size}")
        binding?.btnPre?.setText(R.string.App_KR_CardNews1)
        binding?.btnPre?.isEnabled = currentPosition != 0
        // With 5 photos, position 4 is the last; with 0 photos size - 1 is -1, so this branch is
        // skipped and Next stays enabled with the middle label.
        if (currentPosition == imageAdapter.photos.size - 1) {
            binding?.btnNext?.setText(R.string.App_KR_CardNews3)
            if (isDirectMode) {
                binding?.btnNext?.isEnabled = false
            } else {
                // 非最后一条的时候，允许下一页
                val enableNext = currentIndex != CardNewsRepository.cards.size - 1 || CardNewsRepository.hasMore
                binding?.btnNext?.isEnabled = enableNext
            }
        } else {
            binding?.btnNext?.setText(R.string.App_KR_CardNews2)
            binding?.btnNext?.isEnabled = true
        }
    }

    override fun saveState() {
    }

    /** Card news has no text to read through. */
    override fun readProgress(): Int = 0

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("KR_CardNews_Detail_Show")

        // 检查是否需要自动打开下一条
        if (pendingDetailOpen) {
            openNextNews()
        }
    }

    fun openNextNews() {
        // getOrNull gives null past the end, so at the last loaded card nothing changes and
        // pendingDetailOpen stays set.
        val nextNews = CardNewsRepository.cards.getOrNull(currentIndex + 1)
        if (nextNews != null) {
            currentIndex++
            pendingDetailOpen = false
            // 获取当前的Activity实例并更新内容
            activity?.let { activity ->
                if (activity is NewsDetailActivity) {
                    // 直接更新Activity中的当前新闻
                    activity.news = nextNews
                    // Both ids are set along with the news before the content is opened again.
                    activity.newsAutoId = nextNews.id
                    activity.newsId = nextNews.newsId
                    activity.openContentFragment()
                }
            }
        }
    }

    fun setCurrentNews(news: News) {
        this.news = news

        // 如果不是直接模式，更新currentIndex
        if (!isDirectMode) {
            // Matched by newsId; when no card matches, currentIndex keeps its old value.
            val index = CardNewsRepository.cards.indexOfFirst { it.newsId == news.newsId }
            if (index != -1) {
                currentIndex = index
            }
        }

        // 重新加载图片数据
        binding?.viewpager?.setCurrentItem(0, false)
        loadNewsImages()
    }

    override fun createBinding(): FragmentCardNewsContentBinding {
        val binding = FragmentCardNewsContentBinding.inflate(layoutInflater)
        return binding
    }

    override fun initArguments() {
        // 获取参数
        val mode = arguments?.getString("mode") ?: "index"
        // Any other value, including a missing argument, means index mode.
        isDirectMode = mode == "direct"

        if (isDirectMode) {
            // 直接模式：读取新闻ID
            val newsDbId = arguments?.getLong("news_id", 0L) ?: 0L
            val newsNewsId = arguments?.getLong("news_news_id", 0L) ?: 0L

        } else {
            // 索引模式：设置起始索引
            currentIndex = arguments?.getInt("start_index", 0) ?: 0
        }

        binding?.let { binding ->
            val viewpager = binding.viewpager
            viewpager.adapter = imageAdapter
            binding.dotsIndicator.attachTo(viewpager)
            viewpager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Each page change refreshes the counter and buttons.
                    updateControls()
                }
            })
        }

        // Previous pages back through the images; Next pages forward and, past the last image,
        // moves to the next card (after loading more cards and an ad when needed).
        binding?.let {
            it.btnPre.click(SwitchActionCallback(this, 1))
            it.btnNext.click(ActionDispatcher(this, 1))
        }
        binding?.let {
            it.actionBack.click {
                activity?.finish()
            }

            // The media row opens the news' media home page.
            val mediaClick = CallbackDispatcher5(this, 1)
            it.llMedia.click { view -> mediaClick.invoke(view) }
        }

        // Images load here only if the news is already set; otherwise setCurrentNews or
        // onContentReady triggers the load.
        if (news != null) {
            loadNewsImages()
        }
    }

    override fun bindEvents() {
        CardNewsRepository.cardsLive.observe(this) { list ->
            if (list.size > currentIndex) {
                updateControls()
            }
        }
        CardNewsRepository.loadingLive.observe(this) {
            lifecycleScope.launch {
                // The loading value itself is not read; each change schedules a refresh 200 ms
                // later in lifecycleScope, which is cancelled when the fragment's lifecycle is
                // destroyed.
                delay(200)
                updateControls()
            }
        }
    }

    override fun onLoadFailed() {
    }

    override fun renderParagraphs(paragraphs: ArrayList<ParagraphModel>) {
    }

    override fun onContentReady() {
        // Images are fetched again every time the content becomes ready.
        loadNewsImages()
    }

    companion object {
        /**
         * Starting value of currentIndex before any argument is read.
         */
        const val INITIAL_INDEX = 0
    }
}
