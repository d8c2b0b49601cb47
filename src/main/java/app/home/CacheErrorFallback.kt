package app.home

/**
 * The zip step of the settings screen's cache-size flows: the news cache size and the Glide disk
 * cache size (bytes) are added.
 */
class CacheErrorFallback {
    suspend operator fun invoke(newsCacheSize: Long, glideCacheSize: Long): Long = newsCacheSize + glideCacheSize
}
