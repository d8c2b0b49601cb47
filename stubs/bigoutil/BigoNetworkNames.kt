// Stand-in for the Bigo ads adapter's network-name table (the ad SDKs are not served): names the mediation network of a winning or losing bid for Bigo's bid notices by its platform id; the stand-in ad networks load no ad, so no bid is reported through it here.
package bigoutil

object BigoNetworkNames {
    @JvmStatic
    fun of(platformId: Int): String = "platform_$platformId"
}
