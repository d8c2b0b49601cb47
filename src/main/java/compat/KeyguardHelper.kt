package compat

import android.app.KeyguardManager

object KeyguardHelper {
    /** Whether the screen is locked (the lock screen shows). */
    @JvmStatic
    fun isLocked(manager: KeyguardManager): Boolean = manager.isKeyguardLocked
}
