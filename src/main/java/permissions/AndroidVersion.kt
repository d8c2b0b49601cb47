package permissions

import android.os.Build

/** Which Android release the device runs, for the permission settings pages that differ by release. */
object AndroidVersion {
    @JvmStatic
    fun isAndroid10(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun isAndroid13(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
