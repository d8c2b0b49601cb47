package memory

import android.app.ActivityManager

object MemoryUtils {
    /** The device's memory state (totalMem, availMem, …). */
    @JvmStatic
    fun getMemoryInfo(activityManager: ActivityManager): ActivityManager.MemoryInfo =
        ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
}
