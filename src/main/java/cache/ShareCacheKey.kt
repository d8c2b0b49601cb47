package cache

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The part of a rendered share image's file name that makes it go stale: the day. The same item
 * shared again the same day reuses its image; the next day it is rendered again.
 */
object ShareCacheKey {
    fun current(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
