/*
 * Shows the subscription-success string as a toast from an internal suspend function.
 */
package billing

import app.res2.StringRes
import app.dimen.ViewUtils

/**
 * 订阅成功处理
 */
internal suspend fun handlePurchaseSuccessToastA() {
    ViewUtils.showToast(StringRes.App_Subscribe_Success)
}
