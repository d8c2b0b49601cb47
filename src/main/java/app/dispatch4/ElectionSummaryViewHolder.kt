/*
 * Shows election candidates split across three flexbox lists, one each for the isRePublic,
 * isDemocrat and isNeutral groups, and forwards taps to the supplied click callback.
 * bindCandidates sets up each list the first time it is bound and only swaps the data on later
 * binds. While the holder's FragmentActivity is at least CREATED, each CandidateFollowUpdateEvent
 * id is passed to whichever list adapters are ElectionCandidateAdapter instances, so follow badges
 * refresh without a rebind.
 */
package app.dispatch4

import app.decoration.SpacingItemDecoration
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionFeedBinding
import app.dimen.ViewUtils
import app.dimen.dp
import app.event.ViewModelStoreHolder
import app.feed.ElectionCandidateAdapter
import app.ui.base.ClickEvent
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList

class ElectionSummaryViewHolder(
    val binding: ElectionFeedBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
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
                binding.democratList.adapter?.let {
                    // A list that has not been bound yet has no adapter, so the event is skipped
                    // for it.
                    if (it is ElectionCandidateAdapter) {
                        it.updateFollowState(event.id)
                    }
                }
                binding.neutralList.adapter?.let {
                    if (it is ElectionCandidateAdapter) {
                        it.updateFollowState(event.id)
                    }
                }
                binding.rePublicList.adapter?.let {
                    if (it is ElectionCandidateAdapter) {
                        it.updateFollowState(event.id)
                    }
                }
            }
        }
    }

    /**
     * Each call filters the whole list once per group. For five candidates where two are
     * isRePublic, two are isDemocrat and one is isNeutral, the lists show 2, 2 and 1. A candidate
     * that matches none of the checks shows nowhere, and one that matches several shows in each.
     */
    fun bindCandidates(candidates: ArrayList<ElectionCandidate>) {
        // The null adapter marks the first bind. The decoration must be added only then, because
        // every addItemDecoration call stacks another 8dp of spacing on a recycled holder.
        if (binding.rePublicList.adapter == null) {
            binding.rePublicList.addItemDecoration(
                SpacingItemDecoration(
                    spacingInt = (8).dp.toInt(),
                ),
            )
            binding.rePublicList.layoutManager =
                FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
            val m = ElectionCandidateAdapter(
                onClickLister,
            )
            // The filter result is copied into a new ArrayList, so the adapter never shares the
            // caller's list.
            m.setCandidates(ArrayList(candidates.filter {
                it.isRePublic()
            }))
            binding.rePublicList.adapter = m
        } else {
            // A later bind keeps the existing adapter, layout manager and decoration and only
            // replaces the candidates, so scrolling setup is not rebuilt.
            if (binding.rePublicList.adapter is ElectionCandidateAdapter) {
                (binding.rePublicList.adapter as ElectionCandidateAdapter).setCandidates(
                    ArrayList(candidates.filter {
                        it.isRePublic()
                    }))
            }
        }

        // Same first-bind setup as the republican list, with the democrat filter.
        if (binding.democratList.adapter == null) {
            binding.democratList.addItemDecoration(
                SpacingItemDecoration(spacingInt = (8).dp.toInt()),
            )
            binding.democratList.layoutManager =
                FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
            val m = ElectionCandidateAdapter(
                onClickLister,
            )
            m.setCandidates(ArrayList(candidates.filter {
                it.isDemocrat()
            }))
            binding.democratList.adapter = m
        } else {
            if (binding.democratList.adapter is ElectionCandidateAdapter) {
                (binding.democratList.adapter as ElectionCandidateAdapter).setCandidates(
                    ArrayList(candidates.filter {
                        it.isDemocrat()
                    }))
            }
        }

        // Same first-bind setup again, for candidates that isNeutral accepts.
        if (binding.neutralList.adapter == null) {
            binding.neutralList.addItemDecoration(
                SpacingItemDecoration(spacingInt = (8).dp.toInt()),
            )
            binding.neutralList.layoutManager =
                FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
            val m = ElectionCandidateAdapter(
                onClickLister,
            )
            m.setCandidates(ArrayList(candidates.filter {
                it.isNeutral()
            }))
            binding.neutralList.adapter = m
        } else {
            if (binding.neutralList.adapter is ElectionCandidateAdapter) {
                (binding.neutralList.adapter as ElectionCandidateAdapter).setCandidates(
                    ArrayList(candidates.filter {
                        it.isNeutral()
                    }))
            }
        }
    }
}
