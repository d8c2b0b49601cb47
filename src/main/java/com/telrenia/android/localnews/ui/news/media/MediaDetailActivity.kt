/*
 * Shows a paged list for one media outlet: a header item holding the outlet's NewsMedia, followed
 * by its news items. The start method puts the outlet's id, name, icon and home URL in the intent,
 * and initView reads them back. initView then builds the adapter with a click callback and an
 * image-loading callback, and feeds it from a Pager that uses a remote mediator and a source
 * factory, wrapped by MediaNewsFlow. initData listens for follow, like/share and not-interested
 * events and patches rows in place or refreshes the list. Those listeners read the lateinit
 * mAdapter, which throws if they run before initView assigns it.
 */
package com.telrenia.android.localnews.ui.news.media

import adapter.MediaDetailAdapter

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.viewbinding.ViewBinding

import app.event.ViewModelStoreHolder

import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

import app.ui.base.BaseDialogActivity
import app.ui.base.ClickEvent

import databinding.ActivityMediaDetailBinding

import app.decoration.CityItemDecoration as ListSpaceDecoration

import helper.NewsEventHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import navigation.NewsDetailLauncher

import repository.MediaNewsFlow
import repository.MediaNewsRemoteMediator
import repository.MediaNewsSourceFactory

import app.dimen.Analytics
import app.dimen.ViewUtils

import viewmodel.MediaDetailViewModel

class MediaDetailActivity : BaseDialogActivity<ActivityMediaDetailBinding>() {

    companion object {
        /**
         * The four extra keys must match the strings initView reads, or the activity falls back to
         * the defaults below. The analytics event is logged after startActivity is called, with
         * the possibly null name.
         */
        fun start(activity: Activity, mediaId: Int, mediaName: String?, iconUrl: String?, homeUrl: String?) {
            val intent = Intent(activity, MediaDetailActivity::class.java)
            intent.putExtra("intent_media", mediaId)
            intent.putExtra("intent_media_name", mediaName)
            intent.putExtra("intent_media_iconurl", iconUrl)
            intent.putExtra("intent_media_homeurl", homeUrl)
            activity.startActivity(intent)
            Analytics.logEvent("Discover_MediaHome_Show", "NewsName", mediaName)
        }
    }

    private lateinit var mAdapter: MediaDetailAdapter
    /**
     * -1 marks "no id given"; initView finishes the activity for any id of 0 or less.
     */
    private var mMediaId = -1
    /**
     * These strings stay empty when the matching extra is absent or null.
     */
    private var mMediaName = ""
    private var mIconUrl = ""
    private var mHomeUrl = ""

    private val viewModel by viewModels<MediaDetailViewModel>()

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun createBinding(parent: ViewGroup?): ActivityMediaDetailBinding =
        ActivityMediaDetailBinding.inflate(layoutInflater, parent, false)

    override fun initData() {
        binding.ivBack.setOnClickListener {
            super.onBackPressed()
        }
        // Keep the header's follow state in sync with follow changes made elsewhere
        ViewModelStoreHolder.eventViewModel?.observeEvent(this, FollowEvent::class.java.name, Dispatchers.Main.immediate, false) {
            val event = it as FollowEvent
            val items =
                mAdapter.snapshot().mapIndexed { position, item ->
                    if (item is MediaDetailModel.MediaHeaderItem) {
                        // Maps the event's boolean onto the 1/0 form of the follow field, so
                        // isFollow true gives 1. The field is written only when the media id
                        // matches and the value differs. notifyItemChanged still runs for every
                        // header row, whether or not it matched.
                        val follow = if (event.isFollow) 1 else 0
                        if (item.newsMedia.mediaId == event.mediaId && item.newsMedia.follow != follow) {
                            item.newsMedia.follow = follow
                        }
                        mAdapter.notifyItemChanged(position)
                    }
                }
            items
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false) {
            val event = it as LikeShareEvent
            val items =
                mAdapter.snapshot().mapIndexed { position, item ->
                    if (item is MediaDetailModel.MediaNewsItem
                        && event.news.newsId == item.news.newsId
                    ) {
                        item.news.likeCount = event.news.likeCount
                        item.news.shareCount = event.news.shareCount
                        item.news.isLiked = event.news.isLiked
                        NewsEventHelper.copyState(event, item.news)
                        mAdapter.notifyItemChanged(position)
                    }
                }
            items
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false) {
            it as NoInterestedEvent
            // A full refresh reloads from the first page rather than removing a single row.
            mAdapter.refresh()
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun initView() {
        mMediaId = intent.getIntExtra("intent_media", -1)
        intent.getStringExtra("intent_media_name")?.let { mMediaName = it }
        intent.getStringExtra("intent_media_iconurl")?.let { mIconUrl = it }
        intent.getStringExtra("intent_media_homeurl")?.let { mHomeUrl = it }
        // Without a positive id there is nothing to page, so the activity closes before the
        // adapter or the pager is created.
        if (mMediaId <= 0) {
            finish()
            return
        }
        mAdapter = MediaDetailAdapter(this, { view, any, type ->
            if (!ViewUtils.isFastClick()) {
                when (type) {
                    ClickEvent.CLICK_SURROUND_CLICK -> {
                        if (any is News) {
                            NewsDetailLauncher.openNewsDetail(
                                this, any.id, any.newsId, 4, null, "MediaHome", channel = "foryou"
                            )
                        }
                    }
                    ClickEvent.CLICK_COMMENTS -> {
                        if (any is News) {
                            CommentListActivity.start(this, any.objType, any.newsId)
                        }
                    }
                    ClickEvent.LIKE_MEDIA -> {
                        if (any is NewsMedia) {
                            viewModel.updateFollow(any.mediaId, any.follow, 5)
                        }
                    }
                    ClickEvent.CLICK_HOME -> {
                        if (any is NewsMedia) {
                            NewsLinkActivity.start(this, any.mediaName, any.homeUrl)
                        }
                    }
                    ClickEvent.CLICK_WEB_NEWS -> {
                        // The pair is cast to two Strings and passed in the same order as the name
                        // and home URL in the CLICK_HOME branch. A pair whose parts are not
                        // Strings throws here.
                        if (any is Pair<*, *>) {
                            NewsLinkActivity.start(this, any.first as String, any.second as String)
                        }
                    }
                }
            }
        }, { view, any, type ->
            if (type == ClickEvent.LOAD_CACHE_IMAGE) {
                if (any is News && view is ShapeableImageView) {
                    ViewUtils.loadCacheImage(view as ImageView, lifecycleScope, any)
                }
            }
        })
        // With no item animator, the in-place notifyItemChanged updates rebind rows without a
        // change animation.
        binding.rvList.itemAnimator = null
        // A 6dp gap is converted to pixels and truncated to an Int. For example, 15.75px becomes
        // 15.
        val divider = ViewUtils.dpToPx(6f).toInt()
        binding.rvList.addItemDecoration(
            ListSpaceDecoration(this, divider, ContextCompat.getColor(this, R.color.c1_1))
        )
        binding.rvList.adapter = mAdapter

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
        binding.swipeRefresh.setOnRefreshListener {
            mAdapter.refresh()
        }
        mAdapter.addLoadStateListener {
            // The spinner is hidden once the refresh state is NotLoading or Error. While a reload
            // runs, the spinner is left alone.
            if (it.refresh !is LoadState.Loading) binding.swipeRefresh.isRefreshing = false
        }

        lifecycleScope.launch {
            val repository = viewModel.repository
            // The first load asks for 12 items, and each later page asks for 6. With placeholders
            // off, the list holds only loaded items. The null argument is the initial key.
            val pagerFlow = Pager(
                PagingConfig(pageSize = 6, enablePlaceholders = false, initialLoadSize = 12),
                null,
                MediaNewsRemoteMediator(repository.dataSource, mMediaId),
                MediaNewsSourceFactory(repository, mMediaId)
            ).flow
            // cachedIn keeps the paging data in viewModelScope. collectLatest cancels a pending
            // submitData when newer PagingData arrives.
            MediaNewsFlow(pagerFlow, repository, mMediaId, mMediaName, mIconUrl, mHomeUrl)
                .cachedIn(viewModel.viewModelScope)
                .collectLatest {
                    mAdapter.submitData(it)
                }
        }
    }

}
