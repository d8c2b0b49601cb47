/*
 * Logs a show event for the tab selected on the Me screen. Position 0 uses the fragment's own
 * report, 1 the reaction event and any other position the post event.
 */
package app.home

import app.dimen.Analytics
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.ui.home.MeFragment

class MeTabSelectedListener(val fragment: MeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.apply {
            // Nothing is logged unless the fragment is resumed and neither time is -1.
            if (isResumed && reactionTime != -1L && postTime != -1L) {
                when (tab.position) {
                    0 -> {
                        MeFragment.reportTopNewsShow()
                    }
                    1 -> {
                        Analytics.logEvent("Me_Reaction_Show")
                    }
                    else -> {
                        Analytics.logEvent("Me_Post_Show")
                    }
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
