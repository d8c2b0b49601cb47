/*
 * Shows one election candidate's page on a dialog-styled screen. createBinding inflates the
 * layout, checks that it has the fragment container, and wraps the root in
 * CandidateActivityBinding. initView then puts an ElectionSingleCandidateFragment into that
 * container. Launcher.start opens the screen and stores the candidate id in the intent under
 * "intent_election_candidate_id".
 */
package com.telrenia.android.localnews.ui.election

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import databinding.CandidateActivityBinding

class ElectionCandidateActivity : BaseDialogActivity<ViewBinding>() {
    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_candidate, parent, false)
        val fragmentContainerView = R.id.fragment_container_view
        // The layout must contain the fragment container
        if (g_2.e(fragmentContainerView, view) as FragmentContainerView? == null) {
            val resourceName = view.resources.getResourceName(fragmentContainerView)
            // Failing at inflation makes a layout without the container an immediate error, rather
            // than a failure later when initView adds the fragment to that id.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return CandidateActivityBinding(view as ConstraintLayout)
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Candidate))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        try {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container_view,
                    ElectionSingleCandidateFragment().apply {
                        // The "from" argument tells the fragment which list opened it, and here it
                        // is always "candidates_NewsList".
                        arguments = bundleOf("from" to "candidates_NewsList")
                    }, null,
                )
                .commit()
        } catch (t: Throwable) {
            // An error from the transaction is only printed, so the screen stays open with its
            // toolbar but no fragment in the container.
            t.printStackTrace()
        }
    }

    override fun initData() {}

    companion object {
        const val DEFAULT_VALUE = 0
    }

    object Launcher {
        fun start(activity: Activity?, electionCandidateId: Int) {
            val intent = Intent(activity, ElectionCandidateActivity::class.java).apply {
                putExtra(
                    "intent_election_candidate_id",
                    electionCandidateId
                )
            }
            activity?.startActivity(intent)
        }
    }
}
