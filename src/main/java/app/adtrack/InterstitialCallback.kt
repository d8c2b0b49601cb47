package app.adtrack

/** What a full-screen (interstitial or open-screen) ad did once it was asked to show. */
interface InterstitialCallback {
    fun onClicked()

    fun onClose()

    fun onShowFailed()

    /** The ad showed, from the network [platformId] (-1 when unknown). */
    fun onShown(platformId: Int)
}
