package compat

import android.app.AppOpsManager

/** The usage-access check of Android 10 and above. */
object AppOpsChecker {
    @JvmStatic
    fun checkOp(appOps: AppOpsManager, uid: Int, packageName: String): Int =
        appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName)
}
