package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityPostQuoteBinding
import app.callback.MultiTypeCallback
import app.callbacks.ViewActionHandler
import app.callbacks.ViewClickHandler
import app.dimen.ViewUtils
import app.dispatch4.UiActionFunction
import app.notice.EventDispatcher
import app.post.NewsStateViewModel
import app.read.ReadMode
import app.ui.base.BaseDialogActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.me.read.ReadVideoFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The post screen's quote picker: the user picks a news item or a video from the reading history
 * (two tabs) or pastes a share link, which is looked up ([NewsFromUrlLoader]); Next hands the pick
 * back to the post screen ([getResult]) and closes. Share links that this device copied are
 * remembered in [entryCache] so that they resolve without asking the server.
 */
class PostQuoteActivity : BaseDialogActivity<ActivityPostQuoteBinding>() {

    /** What a copied share link's code points at. */
    class QuoteEntry(val newsId: Long, val objType: Int)

    companion object {
        /** Share links copied on this device, by their code. */
        val entryCache = HashMap<String, QuoteEntry>()

        /** The quote the picker starts with (the post's current one). */
        private var startQuote: News? = null

        /** The quote confirmed with Next, until the post screen takes it. */
        private var result: News? = null

        /** Opens the picker through [launcher] with the post's current quote. */
        fun startWith(activity: Activity, news: News?, launcher: ActivityResultLauncher<Intent>) {
            startQuote = news
            result = null
            launcher.launch(Intent(activity, PostQuoteActivity::class.java))
        }

        /** The quote confirmed in the picker that [activity] opened, once; null when none was. */
        fun getResult(activity: Activity): News? {
            if (activity.isFinishing) return null
            return result.also { result = null }
        }
    }

    private val newsStateViewModel by viewModels<NewsStateViewModel>()

    /** The picked news or video: from a history list or from the pasted link. */
    var linkNews: News? = null

    /** The lookup of the link as last typed. */
    private var lookupJob: Job? = null

    override fun hasToolbar() = false

    override fun createBinding(parent: ViewGroup?): ActivityPostQuoteBinding =
        ActivityPostQuoteBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        linkNews = startQuote
        val binding = getBinding()
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                (if (position == 1) ReadVideoFragment() else ReadNewsFragment()).apply {
                    arguments = Bundle().apply { putString("arg_mode", ReadMode.SINGLE_MODE.name) }
                }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager, MultiTypeCallback(this, 15)).attach()
    }

    override fun initListener() {
        val binding = getBinding()
        ViewUtils.setOnClick(binding.ivBack, UiActionFunction(this, 28))
        ViewUtils.setOnClick(binding.ivClear, ViewClickHandler(this, 8))
        ViewUtils.setOnClick(binding.tvNext) {
            result = linkNews
            EventDispatcher(this, -1).invoke(it)
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val url = s?.toString()?.trim().orEmpty()
                binding.ivClear.visibility = if (url.isEmpty()) View.GONE else View.VISIBLE
                if (url.isEmpty()) return
                binding.clLoading.visibility = View.VISIBLE
                lookupJob?.cancel()
                lookupJob = lifecycleScope.launch { NewsFromUrlLoader(url, newsStateViewModel).load() }
            }
        })
        newsStateViewModel.newsLiveData.observe(this) { ViewActionHandler(this, 4).invoke(it) }
    }

    /**
     * A news item or video picked in a history list ([isVideo]: on the video tab); it replaces any
     * earlier pick, from either tab or the link, and null drops it.
     */
    fun setQuoteNews(news: News?, isVideo: Boolean) {
        linkNews = news
    }

    /** The news the pasted link points at (null when it points at none). */
    fun postParamsOutput(news: News?) {
        linkNews = news
    }
}
