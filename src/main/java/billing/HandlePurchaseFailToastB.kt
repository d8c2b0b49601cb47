/*
 * Shows the subscription-failure string as a toast; private to this file.
 */
package billing

import app.res2.StringRes
import app.dimen.ViewUtils

private fun handlePurchaseFailToastB() {
    ViewUtils.showToast(StringRes.App_Subscribe_Fail)
}
