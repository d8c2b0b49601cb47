package app.ads4

/** An ad shown in a container (native or banner); destroy() removes it and frees it. */
interface NativeAdHandle {
    fun destroy()
}
