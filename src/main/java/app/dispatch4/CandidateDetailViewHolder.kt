/*
 * Binds the candidate detail card's follow button and source link. updateFollowState restyles the
 * button from the candidate's followed flag, and CandidateRefreshCoroutine calls it on the main
 * thread after a follow toggle. On construction the holder also registers for
 * CandidateFollowUpdateEvent on the shared event bus. The key is the event class name, the same
 * key CandidateFollowToggleCoroutine posts under.
 */
package app.dispatch4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemElectionCandidateDetailBinding
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import kotlinx.coroutines.Dispatchers
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.R as UikitR

class CandidateDetailViewHolder(
    val binding: ItemElectionCandidateDetailBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val root: View = binding.root
        // Listens for follow changes while the host activity is at least created.
        if (root.context is FragmentActivity) {
            val context: Context = root.context
            val activity = context as FragmentActivity
            val callback = UiEventHandler<Any>(this, 0)
            // Dispatchers.Main.immediate runs the callback without re-dispatching when an event
            // arrives while already on the main thread.
            val dispatcher = Dispatchers.Main.immediate
            val state = Lifecycle.State.CREATED
            val bus = app.event.ViewModelStoreHolder.eventViewModel
            if (bus != null) {
                bus.observeEvent(activity, CandidateFollowUpdateEvent::class.java.name, state, dispatcher, false, callback)
            }
        }
    }

    fun updateFollowState(candidate: ElectionCandidate) {
        binding.apply {
            // This reads isFollowed(). Followed shows colour i1_5, icon_line_determine and the
            // followed label; otherwise it shows colour c5, icon_line_add and the follow label.
            if (candidate.isFollowed()) {
                followBackground.setBackgroundColor(root.context.getColor(UikitR.color.i1_5))
                ivFollow.setImageResource(R.drawable.icon_line_determine)
                tvFollow.text = root.context.getString(R.string.App_Me_Followed_Media)
            } else {
                followBackground.setBackgroundColor(root.context.getColor(UikitR.color.c5))
                ivFollow.setImageResource(R.drawable.icon_line_add)
                tvFollow.text = root.context.getString(R.string.App_Common_Follow)
            }
        }
    }

    /** Opens the page the candidate's details come from ([ElectionCandidateDetail.sourceUrl]); a bad link does nothing. */
    fun onSourceClick(detail: ElectionCandidateDetail) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(detail.sourceUrl))
            // NEW_TASK lets the intent start from the view's context even when that context is not
            // an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            binding.root.context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
