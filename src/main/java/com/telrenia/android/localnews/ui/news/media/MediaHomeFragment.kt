/*
 * Lists a media's news inside MediaHomeActivity, loading through its view model with the media id
 * from the activity's intent and a source type from the arguments. Refresh resets the view model
 * before loading, and results reach the base list's handleData through dataLive.
 */
package com.telrenia.android.localnews.ui.news.media

import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.binding.ElectionBinding
import app.dimen.ViewUtils
import app.media.MediaHomeFragmentViewModel

class MediaHomeFragment : NewsListFragment() {

    private val mediaViewModel by viewModels<MediaHomeFragmentViewModel>()
    private val mediaId by lazy { requireActivity().intent.getIntExtra("intent_media", 0) }
    private val mediaSource by lazy { arguments?.getInt("type") ?: 0 }

    override fun onResume() {
        super.onResume()
        adapter?.resumeNativeAds(false)
    }

    override fun getEmptyHeight(): Int {
        val activity = activity
        var headerSize = 0
        // The empty area fills the container below the activity's app bar but is never under 300
        // dp. For example, a 1800 px container with a 600 px bar gives 1200 px. Outside
        // MediaHomeActivity, or without a binding, it is 0.
        if (activity != null && activity is MediaHomeActivity) {
            val newsBinding = binding as ElectionBinding?
            if (newsBinding != null) {
                headerSize = maxOf(
                    newsBinding.container.height - activity.binding.appBarLayout.height,
                    ViewUtils.dpToPx(300).toInt()
                )
            }
        }
        return headerSize
    }

    override fun loadMore() {
        mediaViewModel.loadMedia(mediaId, mediaSource)
    }

    override fun reload() {
        mediaViewModel.loadMedia(mediaId, mediaSource)
    }

    override fun refresh() {
        mediaViewModel.reset()
        mediaViewModel.loadMedia(mediaId = mediaId, source = mediaSource)
    }

    override fun initData() {
        mediaViewModel.dataLive.observe(this) { handleData(it) }
    }

}
