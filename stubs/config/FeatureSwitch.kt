// Stand-in for a Facebook SDK feature flag under a shrunk package (Facebook SDK not served): turned on when the feature's gatekeeper answers that it is on.
package config

object FeatureSwitch {
    @JvmField
    var enabled = false
}
