/*
 * Lists favoured news on top of NewsListFragment, fed by FavorViewModel.newsData. A favour change
 * waits in pendingNews until bindPendingNews hands it to the view model and clears it. That
 * happens from onPause, or from DelayedRefreshCoroutine after a 3-second undo window; the
 * coroutine then dismisses the undo bar and reloads from page 0. Favour events from the shared
 * event holder and favour-dialog results come in through initListener.
 */
package com.telrenia.android.localnews.ui.me.favor

import app.dimen.CoroutineErrorHandler
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle

import app.home.action.FragmentValueProvider as ClickHandler

import com.google.android.exoplayer2.analytics.z_2
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsListFragment

import databinding.FragmentNewsListBinding

import app.decoration.CityItemDecoration as LineDivider

import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel

import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment as FavorDialog
import favor.FavorViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import popup.FavorPopup

import app.dispatch4.CallbackDispatcher2 as EventHandler
import app.dispatch4.CallbackDispatcher3 as StateHandler

import com.telrenia.android.localnews.R

import com.telrenia.android.localnews.R as ThemeR

import app.dimen.ViewUtils
import app.dimen.dp

import app.font.EmptyView

class FavorNewsFragment : NewsListFragment() {
    /**
     * bindPendingNews sends this change and clears it. Whichever of onPause and the delayed
     * coroutine comes first sends it, and the other finds null.
     */
    var pendingNews: News? = null
    var favorJob: Job? = null
    var updateJob: Job? = null
    var favorDialog: FavorDialog? = null

    /** The undo bar shown while a removed news can still come back (the favour dialog's result). */
    var favorPopup: FavorPopup? = null
    /**
     * Built from this fragment's own store and default factory, so each fragment instance gets its
     * own FavorViewModel, created on first access.
     */
    private val viewModelProvider = createViewModelLazy(
        viewModelClass = FavorViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory })

    val viewModel: FavorViewModel
        get() = viewModelProvider.value

    companion object Factory {
        fun newInstance() = FavorNewsFragment().apply {
            arguments = Bundle().also {
                it.putString("from", "Favor")
            }
        }
    }

    override fun addDivider() {
        super.addDivider()
        binding?.let {
            // The 0.5 dp thickness is truncated to whole pixels: at density 1.0 it becomes 0 px,
            // and at 2.0 or 3.0 it becomes 1 px.
            it.recyclerView.addItemDecoration(
                LineDivider(
                    requireContext(),
                    0.5f.dp.toInt(),
                    ContextCompat.getColor(requireContext(), ThemeR.color.c4)
                )
            )
        }
    }

    override fun initListener() {
        super.initListener()
        val onEvent = EventHandler(this, 5)
        val dispatcher = Dispatchers.Main.immediate
        val state = Lifecycle.State.CREATED
        val bus = ViewModelStoreHolder.eventViewModel
        if (bus != null) {
            val name = FavorNewsEvent::class.java.name
            // Subscribes only when the shared event holder exists. Events are keyed by the
            // FavorNewsEvent class name and delivered on the main thread while this fragment is at
            // least CREATED.
            bus.observeEvent(this, name, state, dispatcher, false, onEvent)
        }
        val fragmentActivity = getActivity()
        if (fragmentActivity != null) {
            // Registered on the activity's fragment manager with the activity as lifecycle owner.
            // A later registration under the same key replaces this one.
            fragmentActivity.supportFragmentManager.setFragmentResultListener(
                "favor_dialog_request_news_key", fragmentActivity, z_2(this, fragmentActivity)
            )
        }
    }

    /**
     * Unlike reload, this clears the view model's state before asking for page 0.
     */
    fun refreshList() {
        viewModel.reset()
        viewModel.loadNews(0)
    }

    override fun reload() {
        viewModel.loadNews(0)
    }

    override fun loadMore() {
        viewModel.loadNews(0)
    }

    /** The pull-to-refresh starts the list over ([refreshList]). */
    override fun refresh() = refreshList()

    fun bindPendingNews(scope: CoroutineScope?) {
        if (pendingNews == null) {
            return
        }

        // The scope may be null, as it is from the delayed coroutine, and is passed on unchanged.
        updateJob = viewModel.updateFavorState(pendingNews ?: return, scope)
        pendingNews = null
    }

    /** After the undo time: the bar goes, the removal is sent, and the list loads again. */
    class DelayedRefreshCoroutine(
        private val fragment: FavorNewsFragment,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // After the 3000 ms wait, the pending change is sent before any UI work. If onPause
            // already sent it, only the dismiss and the reload happen.
            delay(3000L)
            fragment.bindPendingNews(null)
            withContext(Dispatchers.Main + CoroutineErrorHandler) {
                fragment.favorPopup?.dismiss()
                fragment.refreshList()
            }
        }
    }

    override fun onPause() {
        // A fresh IO scope that is not tied to this fragment, so the change is still sent if the
        // screen is left before the undo window ends.
        bindPendingNews(CoroutineScope(Dispatchers.IO + CoroutineErrorHandler))
        super.onPause()
    }

    override fun showEmptyView() {
        this.errorView?.isVisible = false
        val shownEmptyView = emptyView
        if (shownEmptyView != null) {
            shownEmptyView.isVisible = true
        } else {
            // Built once and then reused; later calls only make it visible again.
            val newEmptyView = EmptyView(requireActivity())
            emptyView = newEmptyView
            newEmptyView.showActionTip(
                R.string.App_News_NoneData, R.drawable.icon_line_add, R.drawable.no_news,
                { ClickHandler(this, 7).invoke() }
            )
            emptyView?.attachTo(binding?.rootView)
        }
        binding?.let {
            it.recyclerView.isVisible = false
        }
    }

    override fun initObserver() {
        val onChanged = StateHandler<List<NewsModel>?, Unit>(this, 7)
        viewModel.newsData.observe(this) {
            onChanged.invoke(it)
        }
    }
}
