package adhandle

import app.ads4.NativeAdHandle
import com.optimobi.ads.optAdApi.renderview.IRenderView

/** The handle of an ad view the ad SDK rendered into a container. */
class OptBannerHandle(private val view: IRenderView) : NativeAdHandle {
    override fun destroy() = view.destroy()
}
