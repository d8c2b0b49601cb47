/*
 * Two-argument callback that discards the view and hands the selected ElectionCandidateH2h to the
 * holder's bindCandidate.
 */
package app.dispatch4

import android.view.View
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h

class CandidateSelectAction(val holder: ElectionH2hViewHolder) : Function2<View, ElectionCandidateH2h, Any> {
  override fun invoke(item: View, candidate: ElectionCandidateH2h) {
    holder.bindCandidate(candidate)
  }
}
