package com.telrenia.android.localnews.ui.vip

import com.telrenia.android.localnews.network.rsp.pay.UpdateProduction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The free-trial switch was turned (app.store.billing.FreeTrialSwitchListener): the subscription
 * list is rebuilt from the stored products for the switch's position, as the switch's own listener
 * does.
 */
class SwitchProductUpdate(
    private val fragment: ProductFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updateSubscriptionList(UpdateProduction.SWITCH)
    }
}
