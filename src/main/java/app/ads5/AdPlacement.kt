package app.ads5

/** Why a banner is (re)shown: BANNER_RESUME starts its failure count over, the others keep it. */
enum class AdPlacement {
    BANNER_RESUME,
    BANNER_DELAY,
    BANNER_REFRESH,
    BANNER_NEWS_RECEIVE,
}
