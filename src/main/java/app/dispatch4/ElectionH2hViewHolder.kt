/*
 * Binds a head-to-head election row of three candidate views and turns their taps into calls on
 * the supplied click callback. Card taps report ACTION_CANDIDATES_VOTES and follow taps report
 * ACTION_FOLLOW. When the context is a FragmentActivity, the holder also listens for
 * CandidateFollowUpdateEvent and copies the stored follow flag onto matching entries of
 * candidateList. bindCandidate sets the pair's typeView in a background coroutine.
 */
package app.dispatch4

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionCandidatesBinding
import app.dimen.Analytics
import app.dimen.click
import app.event.ViewModelStoreHolder
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElectionH2hViewHolder(
    val binding: ElectionCandidatesBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds mixed item types; the follow-event handler reads it, and only its ElectionCandidate
     * entries are touched.
     */
    val candidateList = ArrayList<Any>()

    init {
        // With any other context, no observer is registered, and bindCandidate later does nothing
        // either.
        if (binding.root.context is FragmentActivity) {
            val activity = binding.root.context as FragmentActivity
            // Keeps follow state in sync while the activity is at least CREATED
            ViewModelStoreHolder.eventViewModel?.observeEvent(
                activity,
                CandidateFollowUpdateEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false,
            ) { event: CandidateFollowUpdateEvent ->
                candidateList.forEach {
                    // Only ElectionCandidate entries are updated and other items are skipped: the
                    // candidate with the event's id takes the follow flag kept in the storage.
                    if (it is ElectionCandidate) {
                        // A follow update whose id is not in the storage leaves the candidate
                        // unchanged, because find returns null and the let is skipped.
                        if (it.id == event.id) {
                            ElectionViewModel.CandidateStorage.find(event.id)?.let { stored -> it.setFollow(stored.isFollow()) }
                        }
                    }
                }
            }
        }

        // The tag is set before the call so that the cast on the next line yields
        // ACTION_CANDIDATES_VOTES; the tapped view is passed as both the view and the payload.
        binding.viewMorena.click {
            it.tag = ClickEvent.ACTION_CANDIDATES_VOTES
            onClickLister.invoke(
                it, it, it.tag as ClickEvent
            )
        }
        binding.viewPan.click {
            it.tag = ClickEvent.ACTION_CANDIDATES_VOTES
            onClickLister.invoke(
                it, it, it.tag as ClickEvent
            )
        }
        binding.viewMc.click {
            it.tag = ClickEvent.ACTION_CANDIDATES_VOTES
            onClickLister.invoke(
                it, it, it.tag as ClickEvent
            )
        }

        // The container view goes first and the follow callback's second argument becomes the
        // payload, so the listener can tell which of the three slots was followed.
        binding.viewMorena.setOnFollowClick { _, it ->
            onClickLister.invoke(
                binding.viewMorena, it,
                ClickEvent.ACTION_FOLLOW
            )
        }
        binding.viewPan.setOnFollowClick { _, it ->
            onClickLister.invoke(
                binding.viewPan, it,
                ClickEvent.ACTION_FOLLOW
            )
        }
        binding.viewMc.setOnFollowClick { _, it ->
            onClickLister.invoke(
                binding.viewMc, it,
                ClickEvent.ACTION_FOLLOW
            )
        }
        // Logged once for each holder that is constructed, not once for each bind.
        Analytics.logEvent("Election_Candidates_Vote_Show", "From", "Election")
    }

    fun bindCandidate(h2h: ElectionCandidateH2h) {
        if (binding.root.context is FragmentActivity) {
            val activity = binding.root.context as FragmentActivity
            // The launch returns at once, so typeView may still be unset when bindCandidate
            // returns.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                h2h.candidateRlatedList.forEach {
                    // Later non-null view types overwrite earlier ones; for viewTypes [A, null,
                    // B], typeView ends as B.
                    it.viewType?.let { view ->
                        h2h.typeView = view
                    }
                }
            }
        }
    }
}
