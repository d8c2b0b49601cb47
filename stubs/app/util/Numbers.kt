// media3's value clamp under an app name (hands on to the served androidx.media3 Util).
package app.util

import androidx.media3.common.util.Util

object Numbers {
    @JvmStatic
    fun constrain(value: Long, min: Long, max: Long): Long = Util.constrainValue(value, min, max)
}
