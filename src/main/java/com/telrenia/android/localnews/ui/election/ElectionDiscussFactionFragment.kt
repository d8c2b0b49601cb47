/*
 * Shows a paged list of discussion posts for one faction. initArguments turns the host activity's
 * "intent_faction" extra into a faction code and a news type, and then calls the base class's
 * handling. Every load passes that pair to ElectionDiscussViewModel, and results arrive through
 * the observed newsEvent.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.callbacks.ClickActionHandler
import ui.ElectionDiscussViewModel

class ElectionDiscussFactionFragment : NewsListFragment() {
    private val viewModel: ElectionDiscussViewModel by viewModels()
    private var factionCode = ""
    private var newsType = 0

    override fun initArguments() {
        // For example, 12 gives "PAN" with POST_MX_PAN. A missing extra (default 3) or a null
        // activity falls through to "NP" with the third-party type.
        when (activity?.intent?.getIntExtra("intent_faction", 3)) {
            2 -> {
                factionCode = "DP"
                newsType = ElectionNewType.POST_DISCUSS_DEMOCRAT.value
            }

            1 -> {
                factionCode = "RP"
                newsType = ElectionNewType.POST_DISCUSS_REPUBLIC.value
            }

            13 -> {
                factionCode = "MC"
                newsType = ElectionNewType.POST_MX_MC.value
            }

            12 -> {
                factionCode = "PAN"
                newsType = ElectionNewType.POST_MX_PAN.value
            }

            11 -> {
                factionCode = "MORENA"
                newsType = ElectionNewType.POST_MX_MORENA.value
            }

            else -> {
                factionCode = "NP"
                newsType = ElectionNewType.POST_DISCUSS_THIRD_PARTY.value
            }
        }

        super.initArguments()
    }

    override fun refresh() {
        viewModel.apply {
            // Only refresh cancels the pending task and sets resetFlag and an empty keyword before
            // loading; loadMore and reload call load with the state left as it is.
            pendingTask?.cancel()
            resetFlag = true
            keyword = ""
            load(factionCode, newsType)
        }
    }

    override fun loadMore() {
        viewModel.load(factionCode, newsType)
    }

    override fun reload() {
        viewModel.load(factionCode, newsType)
    }

    override fun initObserver() {
        viewModel.newsEvent.observe(this, ClickActionHandler(this, 5)::invoke)
    }
}
