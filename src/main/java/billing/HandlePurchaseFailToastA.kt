/*
 * Shows the subscription-failure string as a toast; visible across the module.
 */
package billing

import app.res2.StringRes
import app.dimen.ViewUtils

internal fun handlePurchaseFailToastA() {
    ViewUtils.showToast(StringRes.App_Subscribe_Fail)
}
