/*
 * Shows a topic news screen: a strip of topic tags read from cached topic info in MMKV, above a
 * news list that NewsViewModel loads for the selected tag. initView parses the cached deep-link
 * and topic data, builds both adapters, adds decorations, exposure tracking and swipe refresh, and
 * observes the view model's list LiveData. Pull to refresh, tag clicks and next-page requests all
 * call loadTopicNewsList with the selected tag's name; next-page requests pass through a
 * main-thread Handler that consumes one token from a queue per message. Followed tags are ordered
 * first by follow time, and following or unfollowing runs in a coroutine behind a loading dialog.
 */
package com.telrenia.android.localnews.ui.topic

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import ads.AdManager
import ads.FeedType
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.DispatchRunnable
import app.cardnews.ItemClickHandler
import app.cardnews.NewsItemActionHandler
import app.cardnews.ScreenFactory
import com.android.billingclient.api.f0_2
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.telrenia.android.localnews.network.rsp.TopicTagInfo
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.tencent.mmkv.MMKV
import databinding.FragmentTopicNewsBinding
import databinding.ItemTopicFragmentTagBinding
import app.decoration.CityItemDecoration
import deeplink.SuspendingBase
import app.dispatch4.EventHandler
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callback.MultiTypeAdapter
import app.data.NewsTagRepository
import topictag.ItemClickListener
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.home.NewsViewModel
import app.font.EmptyView
import app.font.NoNetworkView
import app.font.ItemSpacingDecoration
import java.util.LinkedList

class TopicFragment : BaseOldFeedFragment<FragmentTopicNewsBinding>() {

    val topicViewModel = NewsViewModel()
    var emptyView: EmptyView? = null
    var errorView: NoNetworkView? = null
    /**
     * The tag chosen in the strip, or null before any click. Tag clicks set it; refresh, the
     * handler's page load and the row highlight read it.
     */
    var selectedTag: TopicTagInfo? = null
    /**
     * One footer instance, appended as the last row of every list that showTopicNews builds.
     */
    val bottomItem = NewsModel.BottomItem("")

    /** A list position to scroll to once the next page is shown (0 for none). */
    var pendingScrollPosition = 0

    /** Whether a page is being loaded. */
    var isLoading = false

    /** Set when a load failed offline: the network's return then loads the next page. */
    var pendingReload = false
    var topicIndex = 0
    var isPageActive = false

    /**
     * False until initView registers scrollListener, so loadMore and the network observer do
     * nothing before then.
     */
    override fun canLoadMore(): Boolean {
        val listener = scrollListener
        return listener != null && !listener.refreshSent
    }

    override fun createBinding(): FragmentTopicNewsBinding =
        FragmentTopicNewsBinding.inflate(layoutInflater, null, false)

    override fun initView() {
        // The first load starts before the adapter and observer exist; its result reaches the
        // screen through the LiveData observed further down.
        topicViewModel.loadTopicNewsList(selectedTag?.name)

        //解析topicId信息
        val deepLinkData: DeepLinkData? = try {
            // MMKV failures become "", and Gson returns null for empty input; the outer catch
            // turns malformed JSON into null as well.
            val json = try {
                MMKV.defaultMMKV().decodeString("deeplink_intent_data") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            f0_2.getGson().fromJson(json, DeepLinkData::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // A missing map, a missing "specialId" or a non-numeric value all give 0; for example "12"
        // gives 12 and "abc" gives 0. The result only decides the deep-link report at the end.
        val topicId = (deepLinkData?.parameterMap?.get("specialId") ?: "0").toIntOrNull() ?: 0

        //显示标签
        val topicInfo: TopicInfoResp? = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("KEY_HOME_TOPIC") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            f0_2.getGson().fromJson(json, TopicInfoResp::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // The strip is hidden when the cache is missing, unparsable or holds no tags.
        if (topicInfo != null) {
            if (topicInfo.tagList.isEmpty()) {
                binding?.listTag?.visibility = View.GONE
            } else {
                binding?.listTag?.visibility = View.VISIBLE
                val allTags = topicInfo.tagList
                tagAdapter.setTopicTags(allTags)
                tagAdapter.notifyDataSetChanged()
            }
        }
        else {
            binding?.listTag?.visibility = View.GONE
        }

        // Built here and attached to rvTopicNews below, so showTopicNews has no adapter before
        // initView.
        adapter = NewsFeedAdapter(
            requireContext(),
            ItemClickHandler(this, 2),
            NewsItemActionHandler(this, 2),
            ""
        )

        binding?.apply {
            tagAdapter.apply {
                listTag.addItemDecoration(ItemSpacingDecoration().also {
                    it.spacing = ViewUtils.dpToPx(16).toInt()
                })
                listTag.setAdapter(this)
            }
            rvTopicNews.apply {
                // Turns off item change animations for the news list.
                itemAnimator = null
                setAdapter(this@TopicFragment.adapter)
                val context = requireContext()
                // 6dp gap between news items
                val dividerHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics
                ).toInt()
                addItemDecoration(
                    CityItemDecoration(
                        context,
                        dividerHeight,
                        ContextCompat.getColor(requireContext(), R.color.c1_1)
                    ).apply {
                        listener = ItemClickListener(this@TopicFragment)
                    }
                )
                val exposureScrollListener = ExposureScrollListener(
                    "topicNews", ScreenFactory(this@TopicFragment, 7)
                )
                // This is the only place scrollListener is set, and canLoadMore and loadMore
                // depend on it.
                addOnScrollListener(exposureScrollListener.also {
                    scrollListener = it
                })
            }
        }

        binding?.swipeRefresh?.isRefreshing = true

        topicViewModel.topicListLiveData.observe(this) { EventHandler(this, 8)(it) }

        binding?.let {
            trackPage(it.rvTopicNews, "Topic")
        }

        binding?.swipeRefresh?.run {
            isRefreshing = true
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener(MultiTypeAdapter(this@TopicFragment, 4))
        }
        // The deep link is reported only when specialId parsed to a non-zero number.
        if (topicId != 0) {
            SuspendingBase.reportDeeplink(DeepLinkEnum.Topic)
        }
    }

    override fun initListener() {
        // Rebinds every tag row so the follow icons reread the repository; the tag order is not
        // merged again, because only setTopicTags orders the tags.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            FollowTagEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FollowTagEvent ->
            tagAdapter.notifyDataSetChanged()
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NetworkChangeEvent ->
            if (canLoadMore()) {
                loadMore()
            }
        }
    }

    /** Pull to refresh: the selected tag's news (all topic news when none) loads again. */
    override fun refresh() {
        topicViewModel.loadTopicNewsList(selectedTag?.name)
    }

    /**
     * Reports false once the binding is gone.
     */
    override fun isRefreshing(): Boolean {
        val swipeRefresh = binding?.swipeRefresh
        return swipeRefresh != null && ViewUtils.isRefreshing(swipeRefresh)
    }

    /**
     * Created on first use, which is setTopicTags or the adapter setup in initView.
     */
    val tagAdapter by lazy { TagAdapter() }

    /**
     * Each call queues a token, but any unsent message 1 is replaced, so quick calls share one
     * message. Example: three calls before the looper runs leave three tokens and one message, so
     * one load runs and two tokens wait for later messages.
     */
    override fun loadMore() {
        val listener = scrollListener
        if (listener != null && !listener.refreshSent) {
            // Message 1 requests the next page
            pendingLoads.offer(1)
            handler.removeMessages(1)
            handler.sendEmptyMessage(1)
        }
    }

    /** Half a second after a new list shows (DeferredTaskRunnable 7): the rows now in view are reported as seen. */
    fun loadData() {
        // Returns silently when the view is gone or the list does not use a LinearLayoutManager.
        val list = binding?.rvTopicNews ?: return
        val layoutManager = list.layoutManager as? LinearLayoutManager ?: return
        (scrollListener as? ExposureScrollListener)?.exposeVisibleItems(
            list, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), layoutManager
        )
    }

    /**
     * Hides the empty and error views and shows the list, then rebuilds the rows from scratch for
     * each new list.
     */
    fun showTopicNews(list: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.rvTopicNews?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        val newsList = ArrayList<NewsModel>().toMutableList()
        // newsList is still empty here, so AdManager gets an empty target, the new items and a
        // start offset of 0.
        AdManager.insertAds(newsList, list, newsList.size, FeedType.TOPIC_FEED)
        newsList.add(bottomItem)
        binding?.rvTopicNews?.let {
            // Scrolls back to the top before the new rows are submitted.
            ViewUtils.scrollToPosition(it, 0)
        }
        adapter?.submitList(newsList, DispatchRunnable(this, 9))
    }

    /**
     * Holds the strip's tags. setTopicTags replaces them but does not notify, so callers must call
     * notifyDataSetChanged, as initView does.
     */
    inner class TagAdapter : RecyclerView.Adapter<ItemHolder>() {
        val tags = arrayListOf<TopicTagInfo>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemHolder {
            return ItemHolder(
                ItemTopicFragmentTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: ItemHolder,
            position: Int
        ) {
            // Keeping the tag on the holder lets the click listeners, which are set once, act on
            // whichever tag the recycled row now shows.
            val tag = tags[position]
            with(holder) {
                this.tag = tag
                binding.run {
                    Glide.with(ivIcon).load(tag.icon).placeholder(R.drawable.small_news_loading).into(ivIcon)
                    tvName.text = tag.name
                    // The follow icon shows the repository's state at bind time; it changes only
                    // when the row is bound again.
                    val followed = NewsTagRepository.isTagFollowed(tag.name)
                    if (followed) {
                        ivFollow.setImageResource(R.drawable.icon_line_determine)
                    } else {
                        ivFollow.setImageResource(R.drawable.icon_line_add)
                    }

                    //是否被选中
                    val select = selectedTag?.name == tag.name
                    if (select) {
                        binding.root.isSelected = true
                        tvName.isSelected = true
                        vLine.isSelected = true
                    } else {
                        binding.root.isSelected = false
                        tvName.isSelected = false
                        vLine.isSelected = false
                    }
                }
            }

        }

        override fun getItemCount(): Int {
            return tags.size
        }

        fun setTopicTags(data: List<TopicTagInfo>) {
            tags.clear()
            tags.addAll(this@TopicFragment.mergeTopicTags(NewsTagRepository.readFollowTags(), data))
        }
    }

    /**
     * Click listeners are attached once per holder and read the bound tag at click time.
     */
    inner class ItemHolder(val binding: ItemTopicFragmentTagBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var tag: TopicTagInfo? = null

        init {
            ViewUtils.setOnClick(binding.llContent) {
                tag?.let {
                    selectedTag = tag
                    // Clicking the tag that is already selected loads its news again.
                    topicViewModel.loadTopicNewsList(it.name)
                    tagAdapter.notifyDataSetChanged()
                }
            }
            ViewUtils.setOnClick(binding.ivFollow) {
                // Launched in lifecycleScope, so the task is cancelled when the fragment's
                // lifecycle is destroyed.
                tag?.let { lifecycleScope.launch { FollowTagTask(this@TopicFragment, it, null).invoke(this) } }
            }
        }
    }

    /**
     * A tag row's follow button: follows the tag, or unfollows it when it is followed, behind the
     * loading dialog.
     */
    class FollowTagTask(
        private val fragment: TopicFragment,
        private val topicTag: TopicTagInfo,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Shows the dialog, reads the current follow state, logs the click, sends the opposite
         * state on the IO dispatcher, dismisses the dialog and shows a toast. The task does not
         * notify tagAdapter itself.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            with(fragment) { topicTag.let {
                if (!loadingDialog.isDialogShowing()) {
                    loadingDialog.showDialog(childFragmentManager)
                }
                val tags = arrayListOf(it.name)
                // Read before the request, so the request sends !oriStatus. For example, an
                // unfollowed tag sends true.
                val oriStatus = NewsTagRepository.isTagFollowed(it.name)
                if (oriStatus) {
                    Analytics.logEvent("TopicTag_UnFollow_Click")
                } else {
                    Analytics.logEvent("TopicTag_Follow_Click")
                }
                // followTag runs off the main thread, and its Boolean result decides the toast.
                val succ = withContext(Dispatchers.IO) {
                    NewsTagRepository.followTag(tags.map { UserNewsTag(it) }, !oriStatus)
                }
                if (loadingDialog.isDialogShowing()) {
                    loadingDialog.dismissAllowingStateLoss()
                }
                // Failure always shows a toast. Success shows one only for a new follow, so a
                // successful unfollow shows none.
                if (!succ) {
                    ViewUtils.showToast(R.string.App_Common_Action_Fail)
                } else if (!oriStatus) {
                    ViewUtils.showToast(R.string.App_Me_Followed_Media)
                }
            } }
        }
    }

    /**
     * Tokens from loadMore; each message 1 consumes at most one.
     */
    private val pendingLoads = LinkedList<Int>()
    /**
     * Runs on the main looper. A message 1 loads the selected tag's news only if a token was
     * queued, and returning true marks every message as handled.
     */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1 && pendingLoads.poll() != null) {
            topicViewModel.loadTopicNewsList(selectedTag?.name)
        }
        true
    }
    /**
     * One dialog instance is reused by every follow task; its showing state is checked before it
     * is shown or dismissed.
     */
    private val loadingDialog by lazy { LoadingDialogFragment() }

    /** The page's callback that DispatchFunction0's kind 6 builds lazily; no call shows more of it. */
    inner class TopicCallback

    override fun onDestroy() {
        super.onDestroy()
        adapter?.runPendingActions()
    }

    override fun onPause() {
        super.onPause()
        isPageActive = false
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("Home_Topic_Show")
        // Logs NewsFragment.topicSpecialId, not the topicId parsed in initView.
        Analytics.logEvent("Toptic_Show", "Topic_ID", NewsFragment.topicSpecialId.toString())
    }

    /**
     * Puts followed tags first, the most recently followed first, and keeps the unfollowed tags in
     * their input order after them. Example: tags A, B, C with B followed at 100 and C at 200 give
     * C, B, A. Null follow times sort as smallest, so they go last, and the stable sort keeps ties
     * in input order.
     */
    fun mergeTopicTags(
        userNewsTags: ArrayList<UserNewsTag>,
        topicTagInfos: List<TopicTagInfo>
    ): ArrayList<TopicTagInfo> {
        // If the same tag appears twice among the follows, the later followTime wins.
        val followedMap = userNewsTags.associate {
            it.tag to it.followTime
        }

        return topicTagInfos.mapIndexed { index, tagInfo ->
            Triple(
                index, tagInfo, followedMap[tagInfo.name]
            )
        }.sortedWith(compareByDescending { it.third }).map {
            it.second
        } as ArrayList<TopicTagInfo>
    }
}
