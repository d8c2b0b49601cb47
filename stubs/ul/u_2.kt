// Stand-in for the ad mediation's AdMob rewarded-ad adapter under its shrunk name (ul.u_2; ad SDKs are not rebuilt, no ad ever loads):
// e is the ad id, g the reward slot, a the listener a slot's reward goes to; g(amount) keeps a reward that has no slot.
package ul

open class u_2 {
    @JvmField var e: String? = null
    @JvmField var g: String? = null
    @JvmField var a: RewardListener? = null
    @JvmField var pendingReward = 0

    fun g(amount: Int) {
        pendingReward = amount
    }

    fun interface RewardListener {
        fun h(amount: Int, mediaId: Int)
    }
}
