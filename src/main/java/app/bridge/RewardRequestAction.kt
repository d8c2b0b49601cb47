package app.bridge

import android.view.View
import com.telrenia.android.localnews.ui.task.TaskActivity

/**
 * A merged click lambda; [kind] picks the case, as its creator passes it. Case 2: a row of the
 * task centre's redeem list (TaskActivity.RedeemViewHolder): a tap on its exchange button redeems
 * the item the row shows now, through [TaskActivity.onRedeemClick]; a row with no item does
 * nothing.
 */
class RewardRequestAction(
    private val kind: Int,
    private val owner: Any,
    private val target: Any?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> {
                val item = (owner as TaskActivity.RedeemViewHolder).item ?: return
                (target as TaskActivity).onRedeemClick(item)
            }
        }
    }
}
