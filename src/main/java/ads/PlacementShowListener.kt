package ads

/** Hears whether a banner placement showed an ad. */
interface PlacementShowListener {
    fun onResult(success: Boolean)
}
