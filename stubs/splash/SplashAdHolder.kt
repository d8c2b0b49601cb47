// Stand-in for an ad SDK's splash-ad holder under a shrunk package (ad SDKs are not rebuilt): splashAd is its splash ad and container the
// view it shows in; no splash ad ever loads here.
package splash

import android.app.Activity
import android.view.ViewGroup

class SplashAdHolder(@JvmField val splashAd: SplashAd, @JvmField val container: ViewGroup) {
    fun interface SplashAd {
        fun show(activity: Activity, container: ViewGroup)
    }
}
