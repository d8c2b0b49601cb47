/*
 * Function object that ignores the clicked view and passes the candidate data to
 * target.bindCandidate.
 */
package app.dispatch4

import android.view.View
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h

class CandidateSelectCallback(val target: ElectionH2hViewHolder) : (View, ElectionCandidateH2h) -> Unit {

    override fun invoke(convertView: View, itemData: ElectionCandidateH2h) {
        target.bindCandidate(itemData)
    }
}
