// Stand-in for the Pangle ads adapter's network-name table (the ad SDKs are not served): names the mediation network of a winning bid for Pangle's loss notices by its platform id; the stand-in ad networks load no ad, so no bid is reported through it here.
package pangleutil

object PangleNetworkNames {
    @JvmStatic
    fun of(platformId: Int): String = "platform_$platformId"
}
