package request

import com.google.gson.reflect.TypeToken

/**
 * Whether a request falls back on its last good answer ([useCache]) and the type that answer is
 * stored as.
 */
class CacheConfig(
    val useCache: Boolean,
    val type: TypeToken<*>,
)
