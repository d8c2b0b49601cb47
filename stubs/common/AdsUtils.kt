// Stand-in for the ad mediation SDK's ad utilities under a shrunk package name (the SDK is not served): the paid-revenue total its revenue step keeps (storage.RevenueStorage) and its banner sizes.
package common

import android.content.Context
import app.helper.AppHelper
import storage.RevenueStorage
import java.math.BigDecimal

object AdsUtils {
    /** The key the running total of paid ad revenue is stored under. */
    @JvmStatic
    fun revenueKey(): String = "ad_paid_revenue_total"

    /** The stored total; zero when none was stored or it can't be read as a number. */
    @JvmStatic
    fun loadRevenue(context: Context): BigDecimal =
        RevenueStorage.getString(context, revenueKey())?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** [dp] in pixels of the device's display. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = AppHelper.dpToPx(dp)
}
