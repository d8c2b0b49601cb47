package app.ad

/** An ad whose view can be torn down: [destroy] releases its rendered view. */
interface DestroyableAd {
    fun destroy()
}
