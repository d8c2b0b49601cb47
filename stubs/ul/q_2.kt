// Stand-in for the ad mediation's AdMob rewarded (non-interstitial) adapter under its shrunk name (ul.q_2; ad SDKs are not rebuilt, no ad
// ever loads): e is the ad id, h the reward slot, a the listener a slot's reward goes to; g(amount) keeps a reward that has no slot.
package ul

open class q_2 {
    @JvmField var e: String? = null
    @JvmField var h: String? = null
    @JvmField var a: u_2.RewardListener? = null
    @JvmField var pendingReward = 0

    fun g(amount: Int) {
        pendingReward = amount
    }
}
