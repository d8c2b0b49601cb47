/*
 * Redeems a points-store item inside the given coroutine scope and shows the activity's loading
 * state while the request runs. The exchange call runs on the IO dispatcher. A failure is logged
 * with a reason code and shown as a toast. A success is logged, the returned points are persisted,
 * the activity's points display is refreshed and a confirmation toast is shown.
 */
package app.task

import app.dimen.Analytics
import app.dimen.CoroutineErrorHandler
import app.dimen.ViewUtils
import app.user.NewsApiHolder.collectAll
import app.res2.StringRes
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.TaskPointsGoodsListRsp
import com.telrenia.android.localnews.network.rsp.UserPoints
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.optimobi.ads.optLib.net.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun launchRedeemCoroutine(activity: TaskActivity, goods: TaskPointsGoodsListRsp, coroutineScope: CoroutineScope) = coroutineScope.launch {
    activity.showLoading()
    val rsp = withContext(Dispatchers.IO) {
        collectAll {
            // A missing item id is sent as 0 rather than left out.
            exchangePointsGoods(hashMapOf(Pair("item_id", goods.itemId ?: 0)))
        }
    }
    // Either condition counts as failure. A null response with no error still takes this branch
    // and, because its error is not an ApiException, is logged as no_net.
    if (rsp.response == null || rsp.error != null) {
        val dayType = goods.dayType ?: 0
        if (rsp.error is ApiException) {
            // The server code is logged when present, otherwise -1; for example, an ApiException
            // with a null code logs Code=-1.
            Analytics.logEvent(
                "Redeem_Failed", "day_type", dayType.toString(), "Code", (rsp.error as ApiException).code?.toString() ?: "-1"
            )
        } else {
            Analytics.logEvent("Redeem_Failed", "day_type", dayType.toString(), "Code", "no_net")
        }
        activity.hideLoading()
        ViewUtils.showToast(activity.getString(StringRes.App_Common_Action_Fail))
        return@launch
    }
    Analytics.logEvent("Redeem_Successful", "day_type", (goods.dayType ?: 0).toString())
    val userPoints: UserPoints? = rsp.response?.data?.userPoints
    withContext(Dispatchers.IO + CoroutineErrorHandler) {
        // withContext suspends until this block returns, so persisting finishes before the
        // activity is refreshed. A null userPoints is passed on unchanged.
        UpdateUserPointsCoroutine(userPoints).invoke()
    }
    activity.refreshUserPoints(userPoints)
    ViewUtils.showToast(activity.getString(StringRes.App_Tasks41))
    // Unlike the failure branch, loading stays visible until after the points refresh and the
    // toast.
    activity.hideLoading()
}
