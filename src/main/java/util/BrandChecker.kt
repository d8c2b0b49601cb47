package util

import android.os.Build

/** The phone's maker, as told by Build.MANUFACTURER (or BRAND), for the makers whose auto-start settings the app guides to. */
object BrandChecker {

    private fun made(vararg names: String): Boolean =
        names.any { it.equals(Build.MANUFACTURER, true) || it.equals(Build.BRAND, true) }

    fun isXiaomi(): Boolean = made("xiaomi", "redmi", "poco")

    fun isHuawei(): Boolean = made("huawei", "honor")

    fun isVivo(): Boolean = made("vivo")

    fun isOppo(): Boolean = made("oppo", "realme", "oneplus")
}
