/*
 * Shows the user's saved videos in a video list, loading page 1 through FavorVideoViewModel and
 * passing each result from newsLiveData to onNewsLoaded. A favor change for one video waits in
 * pendingNews. When the dialog is confirmed, it is sent three seconds later and the list reloads.
 * When the dialog is declined, it is dropped. When the fragment pauses, it is sent at once. Every
 * FavorNewsEvent posted on the shared event view model also triggers a full refresh.
 */
package com.telrenia.android.localnews.ui.me.favor

import app.dimen.CoroutineErrorHandler
import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.video.VideoFavorDetailFragment
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.FavorEventHandler
import viewmodel.FavorVideoViewModel
import popup.FavorPopup
import kotlin.coroutines.Continuation

class FavorVideoFragment : NewsVideoListFragment() {

    /**
     * The video whose favor change is waiting. commitPendingFavor clears it as soon as it hands it
     * to the view model, so each assignment is sent at most once.
     */
    var pendingNews: News? = null
    /**
     * The delayed commit launched from a confirmed dialog; being in lifecycleScope, it is
     * cancelled when the fragment is destroyed.
     */
    var lastJob: Job? = null
    /**
     * The job returned by viewModel.favor. The confirm path joins it so the reload sees the
     * change, and the decline path cancels it.
     */
    var pendingJob: Job? = null
    var eventBusHandler: FavorEventHandler? = null

    /** The undo bar shown after a video left the saved list; made on the first removal. */
    var favorPopup: FavorPopup? = null

    val viewModel: FavorVideoViewModel by viewModels()

    override fun initListener() {
        super.initListener()

        // When no event view model is held, no event-driven refresh is set up.
        val eventBus = ViewModelStoreHolder.eventViewModel
        // Events are matched by the FavorNewsEvent class name and delivered on the main thread
        // while the fragment is at least CREATED.
        eventBus?.observeEvent(
            this,
            FavorNewsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FavorNewsEvent ->
            refresh()
        }

        // The listener lives on the activity's fragment manager with the activity as owner. A
        // later call for the same key replaces it rather than adding a second one.
        activity?.let { act ->
            act.supportFragmentManager.setFragmentResultListener(
                "favor_dialog_request_key",
                act
            ) { _, bundle ->
                if (bundle.getBoolean("confirm")) {
                    // Commit the pending favor change once the undo window has passed
                    lastJob = lifecycleScope.launch {
                        // Waits 3 seconds after confirmation before committing and refreshing, so
                        // the change can still be undone during that time.
                        delay(3000L)
                        commitPendingFavor(null)
                        // When nothing was pending, this joins whatever job an earlier commit
                        // left, or skips when there is none.
                        pendingJob?.join()
                        // Runs the reload on the main dispatcher, with CoroutineErrorHandler added
                        // to the context.
                        withContext(Dispatchers.Main + CoroutineErrorHandler) {
                            refresh()
                        }
                    }
                } else {
                    // Cancelling and clearing here keeps a later onPause from sending the declined
                    // change.
                    pendingJob?.cancel()
                    pendingNews = null
                }
            }
        }
    }

    override fun observeData() {
        viewModel.newsLiveData.observe(this) {
            onNewsLoaded(it)
        }
    }

    /**
     * Unlike loadData and reload, this resets the view model before fetching page 1.
     */
    override fun refresh() {
        viewModel.reset()
        viewModel.fetch(1)
    }

    override fun loadData() {
        viewModel.fetch(1)
    }

    override fun reload() {
        viewModel.fetch(1)
    }

    override fun openVideoDetail(news: News) {
        // After the view is gone, binding is null and no detail screen opens.
        if (null != binding) {
            val context = binding!!.root.context
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("intent_news_id", news.newsId)
            intent.putExtra("intent_token", viewModel.token)
            // Names the fragment class the detail activity is told to host, so the saved-list
            // variant is shown.
            intent.putExtra("intent_detail_fragment", VideoFavorDetailFragment::class.java.name)
            context.startActivity(intent)
        }
    }

    /**
     * The scope is passed through to viewModel.favor. For example, with pendingNews = A, favor(A,
     * scope) becomes pendingJob and pendingNews becomes null, so a second call does nothing.
     */
    fun commitPendingFavor(scope: CoroutineScope?) {
        if (pendingNews != null)
            pendingJob = viewModel.favor(pendingNews!!, scope)
            .also { pendingNews = null }
    }

    override fun onPause() {
        // A fresh IO scope, not tied to this fragment's lifecycle, carries the commit started
        // while the fragment pauses.
        commitPendingFavor(CoroutineScope(Dispatchers.IO + CoroutineErrorHandler))
        super.onPause()
    }

    /**
     * A removal's undo window: after 3 seconds the bar closes, the list is loaded again and the
     * pending removal is sent.
     */
    class DelayedClearTask(
        private val fragment: FavorVideoFragment,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The bar is dismissed and the list reloaded before the commit starts, so the reload can
         * run before the change is sent.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            delay(3000L)
            withContext(Dispatchers.Main + CoroutineErrorHandler) {
                fragment.favorPopup?.dismiss()
                fragment.refresh()
            }
            fragment.commitPendingFavor(null)
        }
    }
}
