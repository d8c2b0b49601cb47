package app.adtrack

import com.optimobi.ads.optAdApi.bean.OptAdInfo
import java.util.concurrent.ConcurrentHashMap

/** The loaded ads not yet used, by placement: the ad start-up adds each that loads; a shown or closed ad leaves. */
object AdCache {
    private val loaded = ConcurrentHashMap<String, OptAdInfo>()

    @JvmStatic
    fun put(info: OptAdInfo) {
        loaded[info.placementId ?: return] = info
    }

    @JvmStatic
    fun remove(info: OptAdInfo) {
        loaded.remove(info.placementId ?: return, info)
    }
}
