// Stand-in for a Facebook SDK feature switch under an app package (Facebook SDK not served): whether the feature was turned on, and its start, which has nothing to run here.
package app.features

object FeatureGate {
    @JvmField
    var enabled = false

    @JvmStatic
    fun start() {}
}
