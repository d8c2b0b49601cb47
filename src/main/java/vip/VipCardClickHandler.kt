package vip

import android.view.View
import com.telrenia.android.localnews.ui.vip.ProductionActivity

/** The Me tab's VIP card: opens the VIP page, reported as opened from the Me tab's VIP icon. */
class VipCardClickHandler(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        ProductionActivity.start(view.context, "Me_VIPIcon")
    }
}
