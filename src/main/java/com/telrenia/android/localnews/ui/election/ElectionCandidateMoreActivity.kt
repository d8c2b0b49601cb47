/*
 * Lists election candidates on a scrolling dialog-styled screen. initView starts fetchCandidates
 * on the IO dispatcher. initData observes the candidates LiveData and binds each new list into the
 * summary block on the main-thread lifecycle scope. Tapping a candidate in that block opens
 * ElectionCandidateActivity with the candidate's id. CandidatesHeader fills the same block with
 * whatever list is already loaded.
 */
package com.telrenia.android.localnews.ui.election

import app.binding.ElectionFeedBinding
import com.telrenia.android.localnews.model.election.ElectionCandidate
import app.dimen.CoroutineErrorHandler
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dispatch4.ElectionSummaryViewHolder
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import app.binding.ElectionCandidateMoreBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElectionCandidateMoreActivity : BaseDialogActivity<ViewBinding>() {
    private val viewModel by viewModels<ElectionViewModel>()

    private val listAdapter by lazy {
        // Built on first access because it inflates into contentLayout and so needs the binding
        // from createBinding. The true flag attaches the feed to that layout at once. Taps on data
        // that is not an ElectionCandidate do nothing.
        ElectionSummaryViewHolder(ElectionFeedBinding.inflate(layoutInflater, (binding as ElectionCandidateMoreBinding).contentLayout, true)) { _, data, _ ->
            if (data is ElectionCandidate) ElectionCandidateActivity.Launcher.start(this, data.id)
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_election_candidate_more, parent, false)
            ?: throw NullPointerException("rootView")
        return ElectionCandidateMoreBinding(view as NestedScrollView)
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Election_More))
        mToolbarBinding.actionRightMainMenu.isVisible = false

        // viewModelScope keeps the fetch running through a configuration change, and
        // CoroutineErrorHandler receives its failures.
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            viewModel.fetchCandidates()
        }
    }

    override fun initData() {
        viewModel.candidates.observe(this) { candidates ->
            lifecycleScope.launch {
                // ArrayList(candidates) gives the block its own copy rather than the LiveData's
                // list.
                listAdapter.bindCandidates(ArrayList(candidates))
            }
        }
    }

    /** Fetches the candidates again; the page's observer shows them. */
    suspend fun loadCandidates() = viewModel.fetchCandidates()

    /** The candidates block as the page's header, made once (EventHandler 28, when no local candidates are to load). */
    val headerAdapter = lazy { CandidatesHeader() }

    /** Attaching the header shows the candidates already loaded in the page's summary block. */
    inner class CandidatesHeader {
        fun attachTo(@Suppress("UNUSED_PARAMETER") root: View) {
            // Before the first fetch delivers, value is null, so orEmpty binds an empty list.
            listAdapter.bindCandidates(ArrayList(viewModel.candidates.value.orEmpty()))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
