/*
 * Asks the view model for the election schedule and keeps the result in its electionScheduleItem
 * field.
 */
package app.home

import com.telrenia.android.localnews.ui.election.ElectionActivity

internal class ForYouElectionTask(private val viewModel: NewsViewModel) {
    suspend fun run() {
        val entry = ElectionActivity.ElectionSource.ElectionEntry.Home
        viewModel.electionScheduleItem =
            viewModel.fetchElectionSchedule(3)
    }
}
