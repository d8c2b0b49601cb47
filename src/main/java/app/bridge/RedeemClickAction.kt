package app.bridge

import android.view.View
import com.telrenia.android.localnews.network.rsp.TaskPointsGoodsListRsp
import com.telrenia.android.localnews.ui.task.TaskActivity

/**
 * A merged click lambda; [kind] picks the case, as its creator passes it. Case 1: the task
 * centre's single redeem card (TaskActivity): a tap on its exchange button redeems that item
 * through [TaskActivity.onRedeemClick].
 */
class RedeemClickAction(
    private val kind: Int,
    private val owner: Any,
    private val item: Any?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> (owner as TaskActivity).onRedeemClick(item as TaskPointsGoodsListRsp)
        }
    }
}
