/*
 * Shows the subscription-success string as a toast; private to this file.
 */
package billing

import app.res2.StringRes
import app.dimen.ViewUtils

/**
 * 订阅成功处理
 */
private fun handlePurchaseSuccessToastB() {
    ViewUtils.showToast(StringRes.App_Subscribe_Success)
}
