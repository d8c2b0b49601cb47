/*
 * Runs the search screen, with an input box, a history chip list, a hot-word follow bar, a
 * top-news fragment shown before a search and a tabbed result pager shown after. initView reads
 * the launch extras, builds the views and applies any default key through setSearchText.
 * setSearchText sets the bars, hides the keyboard and pushes the key into the view model through
 * updateSearchKey. initData then wires the listeners and observers. The searchKey field is shared
 * with FollowTagCoroutine and SearchHistoryCoroutine, which read it when a follow happens. Every
 * keyword change in the view model resets the pager to its first tab.
 */
package com.telrenia.android.localnews.ui.news.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.widget.SearchTextSwitcher
import androidx.viewbinding.ViewBinding
import app.data.NewsTagRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.dimen.Analytics
import app.dimen.click
import app.dimen.configViewPager
import app.callback.MultiTypeHandler
import com.telrenia.android.localnews.R
import app.ui.base.BaseDialogActivity
import app.newsui.SearchEditorActionListener
import app.newsui.SearchFocusListener
import app.newsui.SearchKeyListener
import app.newsui.SearchPagerAdapter
import app.newsui.SearchViewModel
import app.newsui.SearchInitCoroutine
import app.newsui.RecommendKeyCoroutine
import app.newsui.clearSearchHistory
import app.feed.SearchHistoryAdapter
import app.maps.SafetyMapCallbacks
import app.binding.SearchBinding

class SearchActivity : BaseDialogActivity<SearchBinding>() {
    val viewModel: SearchViewModel by viewModels()

    /**
     * Holds the launch extra or the last key applied by setSearchText. The back button's reset
     * through updateSearchKey("") leaves it unchanged, so it keeps the previous key.
     */
    var searchKey: String = ""
    var from: Int = DEFAULT_FROM
    private lateinit var mSearchHistoryAdapter: SearchHistoryAdapter

    val topNewsWhat = 1
    /**
     * This main-thread handler logs the top-news show event only for topNewsWhat and ignores other
     * message codes. initView posts that message one second after adding the fragment.
     */
    val topNewsHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == topNewsWhat) {
                Analytics.logEvent("TopNews_Show", "From", "Search")
            }
        }
    }

    companion object {
        const val DEFAULT_FROM = 0
    }

    object Launcher {
        /**
         * Does nothing for a null activity. The default-key extra is added only when it is
         * non-null, and initView falls back to an empty key and DEFAULT_FROM when extras are
         * absent.
         */
        fun startSearch(activity: FragmentActivity?, from: Int, defaultSearchKey: String? = null) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("INTENT_KEY_FROM", from)
            defaultSearchKey?.run {
                intent.putExtra("INTENT_KEY_DEFAULT_SEARCH_KEY", this)
            }
            activity?.startActivity(intent)
        }
    }

    /**
     * A non-empty key hides the suggestion view, and an empty key leaves it as it is. isHotWord is
     * assigned before keyword, so anything reacting to the keyword change already sees the new
     * flag.
     */
    fun updateSearchKey(key: String, strategy: Boolean) {
        if (key.isNotEmpty()) {
            hideSuggestion()
        }
        viewModel.run {
            isHotWord = strategy
            keyword.value = key
        }
    }

    /**
     * Null or empty keys return at once and nothing changes. With strategy true, the hot-word bar
     * shows the key only if that tag is not followed yet. With strategy false the bar is hidden.
     */
    fun setSearchText(key: String?, strategy: Boolean) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        if (key != null) {
            if (strategy) {
                if (!NewsTagRepository.isTagFollowed(key)) {
                    searchBinding.flyHotKey.visibility = View.VISIBLE
                    searchBinding.tvHotWord.text = key
                } else {
                    searchBinding.flyHotKey.visibility = View.GONE
                }
            } else {
                searchBinding.flyHotKey.visibility = View.GONE
            }
            searchBinding.etKey.setText(key)
            searchBinding.etKey.setSelection(key.length)

            // The key counts as submitted, so the soft keyboard is dismissed if the input method
            // is active.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(searchBinding.etKey.windowToken, 0)
            }
            // The result pane replaces the top-news pane, and searchKey is stored before
            // updateSearchKey pushes the keyword to the view model.
            searchBinding.llyResult.visibility = View.VISIBLE
            searchBinding.topNewsLl.visibility = View.GONE
            searchKey = key
            updateSearchKey(key, strategy)
        }
    }

    fun hideSuggestion() {
        // Removes the view from the shared SearchTextSwitcher instances before hiding it.
        SearchTextSwitcher.instances.remove(searchBinding.tvSuggestion)
        searchBinding.tvSuggestion.visibility = View.GONE
    }

    /**
     * On each touch-down while an EditText has focus, this hides the keyboard if the touch lies
     * outside that field's window bounds. The event is always passed on to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val loc = intArrayOf(0, 0)
                v.getLocationInWindow(loc)
                val left = loc[0]
                val top = loc[1]
                val bottom = top + v.height
                val right = left + v.width
                // The bounds are exclusive. For a field at left 40 with width 200, x from 41 to
                // 239 counts as inside, and a tap at exactly 40 or 240 hides the keyboard.
                if (!(event.x > left && event.x < right
                            && event.y > top && event.y < bottom)
                ) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(searchBinding.etKey.windowToken, 0)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun hasToolbar(): Boolean = false

    override fun createBinding(container: ViewGroup?): SearchBinding =
        SearchBinding.inflate(layoutInflater, container, false)

    private val searchBinding: SearchBinding
        get() = binding

    override fun initView() {
        from = intent.getIntExtra("INTENT_KEY_FROM", DEFAULT_FROM)
        searchKey = intent.getStringExtra("INTENT_KEY_DEFAULT_SEARCH_KEY") ?: ""

        // Only from values 5, 1, 2 and 3 log an entry event, and any other value, including
        // DEFAULT_FROM, logs nothing.
        when (from) {
            5 -> {
                Analytics.logEvent("Hot_Words_Search_Click")
            }
            1 -> {
                Analytics.logEvent("Home_Search_Click")
            }
            2 -> {
                Analytics.logEvent("Discover_Search_Click")
            }
            3 -> {
                Analytics.logEvent("Tags_Search_Click")
            }
        }
        lifecycleScope.launch {
            SearchInitCoroutine(this@SearchActivity).run()
        }
        mSearchHistoryAdapter = SearchHistoryAdapter(SafetyMapCallbacks(this, 2))
        searchBinding.run {
            rvHistory.adapter = mSearchHistoryAdapter
            rvHistory.itemAnimator = null
            // The row-direction Flexbox layout wraps the history chips onto further lines as they
            // fill the width.
            rvHistory.layoutManager = FlexboxLayoutManager(this@SearchActivity, FlexDirection.ROW)
        }
        configViewPager(searchBinding.pagerResult)
        searchBinding.pagerResult.adapter =
            SearchPagerAdapter(supportFragmentManager, lifecycle)

        // Each tab names its page: news, video, sources, posts (MultiTypeHandler 8).
        TabLayoutMediator(searchBinding.tblResult, searchBinding.pagerResult, MultiTypeHandler(this, 8)).attach()
        // Keeps one page on each side of the current tab alive.
        searchBinding.pagerResult.offscreenPageLimit = 1
        // History stays hidden until the history observer receives a non-empty list. The empty
        // updateSearchKey starts the view model with no keyword and isHotWord false.
        searchBinding.clyHistory.visibility = View.GONE
        updateSearchKey("", false)

        TopNewsFragment().also { fragment ->
            val arguments = Bundle()
            arguments.putString(fragment.keyFrom, "Search")
            arguments.putBoolean(fragment.keyNestedScrollingEnabled, true)
            fragment.arguments = arguments
            // Once top news loads, the follow button appears, labelled by whether searchKey is
            // already a followed tag.
            fragment.onNewsLoaded = {
                searchBinding.btnFollow.visibility = View.VISIBLE
                searchBinding.btnFollow.setText(
                    if (NewsTagRepository.isTagFollowed(
                            searchKey
                        )
                    )
                        R.string.App_Media_Detail_Following
                    else
                        R.string.App_Media_Detail_Follow
                )
            }
            // allowStateLoss lets the commit go through even after state is saved instead of
            // throwing, at the risk of the transaction being lost.
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.top_news_ll, fragment, TopNewsFragment::class.java.name)
            }
            topNewsHandler.sendEmptyMessageDelayed(topNewsWhat, 1000)
        }
        // The hot-word bar is requested only for from 5 with an unfollowed key. An empty default
        // key makes setSearchText return early, so the panes stay as laid out.
        setSearchText(searchKey, from == 5 && !NewsTagRepository.isTagFollowed(searchKey))
        lifecycleScope.launch {
            RecommendKeyCoroutine(this@SearchActivity).run()
        }
    }

    override fun initData() {
        // Hides the hot word bar once the searched tag has been followed
        val eventChannel = ViewModelStoreHolder.eventViewModel
        // Observation is bound to this activity at CREATED on the immediate main dispatcher. If no
        // event view model is held, no follow events arrive.
        eventChannel?.observeEvent(
            this,
            FollowTagEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: FollowTagEvent ->
            lifecycleScope.launch {
                FollowTagCoroutine(this@SearchActivity, event).run()
            }
        }
        // The click follows the current searchKey as a tag through SearchHistoryCoroutine.
        searchBinding.btnFollow.click {
            lifecycleScope.launch {
                SearchHistoryCoroutine(this@SearchActivity).run()
            }
        }

        searchBinding.etKey.onFocusChangeListener =
            SearchFocusListener(this)

        searchBinding.ivBack.setOnClickListener {
            finish()
        }
        searchBinding.etKey.setOnEditorActionListener(SearchEditorActionListener(this))
        searchBinding.etKey.setOnKeyListener(SearchKeyListener(this))

        searchBinding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // ivSearch is selected whenever the box holds text. Clearing the box hides the results
            // pane but neither shows top news nor resets the keyword.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = searchBinding.etKey.text.toString().isEmpty()
                searchBinding.ivSearch.isSelected = !isEmpty
                if (isEmpty) {
                    searchBinding.llyResult.visibility = View.GONE
                }
            }
        })
        // With a stored key and results visible, the first press returns to top news and clears
        // the view-model keyword, and otherwise the screen closes. For example, after searching
        // "rain" one press shows top news, and a second press finishes because llyResult is now
        // GONE.
        searchBinding.llBtn.setOnClickListener {
            if (searchKey.isNotEmpty()) {
                if (searchBinding.llyResult.visibility != View.GONE) {
                    searchBinding.llyResult.visibility = View.GONE
                    searchBinding.topNewsLl.visibility = View.VISIBLE
                    updateSearchKey("", false)
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
        searchBinding.ivHistoryDel.setOnClickListener {
            // History is cleared only from the dialog's confirm callback.
            SearchDeleteDialog.Launcher.show(supportFragmentManager) {
                clearSearchHistory(viewModel)
            }
        }

        // Shows at most the first five keys, so a list of 8 displays entries 0 to 4, and an empty
        // list hides the section. The adapter's list is replaced whole, which is why the full
        // refresh is used.
        viewModel.searchHistory.observe(this) {
            if (it.isNotEmpty()) {
                mSearchHistoryAdapter.keys.clear()
                mSearchHistoryAdapter.keys.addAll(if (it.size > 5) it.subList(0, 5) else it)
                mSearchHistoryAdapter.notifyDataSetChanged()
                searchBinding.clyHistory.visibility = View.VISIBLE
            } else {
                searchBinding.clyHistory.visibility = View.GONE
            }
        }
        // Every keyword set, including the empty reset, moves the pager back to its first tab.
        viewModel.keyword.observe(this) {
            searchBinding.pagerResult.currentItem = 0
        }
    }
}
