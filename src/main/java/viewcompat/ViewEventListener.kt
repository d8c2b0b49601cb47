package viewcompat

/** Hears a shown view (an ad) being closed or tapped. */
interface ViewEventListener {
    fun onAdDismissed()

    fun onAdClicked()
}
