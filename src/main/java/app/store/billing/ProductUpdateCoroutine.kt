/*
 * Refreshes the subscription screen after products load. It sets the trial label and its
 * visibility from the user's VIP state, fills the fragment's subAdapter and picks a default
 * selected product. It then hides the loading and empty views and shows the content. Which
 * selection rule runs depends on whether billing ProductDetails arrived and on the
 * UpdateProduction reason. It touches views, so it has to run on the main thread.
 */
package app.store.billing

import android.view.View
import databinding.ProductBinding as FragmentProductBinding
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.res2.StringRes
import app.user.UserCenter
import com.android.billingclient.api.ProductDetails
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import com.telrenia.android.localnews.network.rsp.pay.UpdateProduction
import com.telrenia.android.localnews.ui.vip.ProductFragment

class ProductUpdateCoroutine(
    private val fragment: ProductFragment,
    private val durationInfo: ProductionDurationInfo?,
    private val showTrial: Boolean,
    private val details: ArrayList<ProductDetails>,
    private val production: UpdateProduction,
    private val products: ArrayList<SubscriptionProduct>
) {

    /**
     * Does nothing and returns null when the fragment's binding is not a ProductBinding; otherwise
     * it returns that binding after updating it.
     */
    fun invokeSuspend(): FragmentProductBinding? {
        return (fragment.binding as? FragmentProductBinding)?.also { binding ->
            val tvTrial = binding.tvTrial
            // With no durationInfo, the duration placeholder gets an empty argument instead of a
            // number.
            val trialText = fragment.getString(
                StringRes.App_FreeTrial,
                durationInfo?.duration?.toString() ?: ""
            )
            tvTrial.text = trialText

            val llWeekTrial = binding.llWeekTrial
            val clContent = binding.clContent
            val clEmpty = binding.clEmpty
            val clLoading = binding.clLoading
            val subAdapter = fragment.subAdapter

            // With the period unknown, both trial views are hidden and the subscribe button's
            // enabled state is left as it was.
            if (!fragment.isPeriodKnown) {
                llWeekTrial.visibility = View.GONE
                tvTrial.visibility = View.GONE
            } else {
                val isVip = UserCenter.loadUserPower()?.isSubVip ?: false
                val subscribeButton = binding.cardAction
                if (!isVip) {
                    tvTrial.visibility = if (showTrial) View.VISIBLE else View.GONE
                    llWeekTrial.visibility = View.VISIBLE
                    subscribeButton.isEnabled = true
                } else {
                    llWeekTrial.visibility = View.GONE
                    subscribeButton.isEnabled = false
                    // For a VIP, the trial text follows showTrial only on a weekly plan and is
                    // hidden on a monthly one; any other monthType leaves its visibility
                    // unchanged.
                    val powerType = UserCenter.loadUserPower()?.monthType
                    if (powerType == PeriodEnum.WEEK.period) {
                        tvTrial.visibility = if (showTrial) View.VISIBLE else View.GONE
                    } else if (powerType == PeriodEnum.MONTH.period) {
                        tvTrial.visibility = View.GONE
                    }
                }
            }

            // Without billing details only the products are shown, and adapter.details keeps
            // whatever it held before.
            if (details.isEmpty()) {
                subAdapter.subscriptions.clear()
                subAdapter.subscriptions.addAll(products)

                // Default selection: the only product if monthly, otherwise the first yearly one
                when {
                    // A single non-monthly product, or a list with no yearly entry, leaves any
                    // earlier selection in place; for example [WEEK, YEAR] selects the YEAR item.
                    products.size == 1 -> {
                        if (products[0].period == PeriodEnum.MONTH.period) {
                            subAdapter.selectedProduct = products[0]
                        }
                    }
                    else -> {
                        val targetList = products.filter {
                            it.period == PeriodEnum.YEAR.period
                        }
                        if (targetList.isNotEmpty()) {
                            subAdapter.selectedProduct = targetList[0]
                        }
                    }
                }

                subAdapter.notifyDataSetChanged()
                clLoading.visibility = View.GONE
                clEmpty.visibility = View.GONE
                // The offline toast appears only for the INIT load, and only while the fragment is
                // attached to an activity.
                if (production == UpdateProduction.INIT) {
                    val activity = fragment.activity
                    if (activity != null && !NetworkUtils.isNetworkAvailable(activity)) {
                        ViewUtils.showToast(StringRes.App_No_NetWork)
                    }
                }
                clContent.visibility = View.VISIBLE
            } else {
                // Preferred period: WEEK when switching plans, YEAR for every other reason.
                val pe = if (UpdateProduction.SWITCH == production) {
                    PeriodEnum.WEEK
                } else {
                    PeriodEnum.YEAR
                }

                subAdapter.subscriptions.clear()
                subAdapter.subscriptions.addAll(products)

                // The preferred product is the first one of that period in the order of products.
                // It replaces the selection only when its itemId differs from the current one.
                val targetList = subAdapter.subscriptions.filter { it.period == pe.period }
                if (targetList.isNotEmpty()) {
                    val sp = targetList[0]
                    val selectedItemId = subAdapter.selectedProduct?.itemId ?: ""
                    if (sp.itemId != selectedItemId) {
                        subAdapter.selectedProduct = sp
                    } else {
                        subAdapter.selectedProduct?.itemId
                    }
                }

                // Fallback for when no product had the preferred period and nothing was selected
                // before: a lone monthly product, otherwise the first yearly one, otherwise null.
                // For example, INIT with only [MONTH] finds no YEAR item and selects MONTH.
                if (subAdapter.selectedProduct == null) {
                    subAdapter.selectedProduct = if (products.size == 1) {
                        if (products[0].period == PeriodEnum.MONTH.period) {
                            products[0]
                        } else null
                    } else {
                        val yearList = products.filter {
                            it.period == PeriodEnum.YEAR.period
                        }
                        if (yearList.isNotEmpty()) yearList[0] else null
                    }
                }

                // Details are replaced before notifyDataSetChanged, so the rebind sees products
                // and details together.
                subAdapter.details.clear()
                subAdapter.details.addAll(details)
                subAdapter.notifyDataSetChanged()
                clLoading.visibility = View.GONE
                clEmpty.visibility = View.GONE
                clContent.visibility = View.VISIBLE
            }
        }
    }
}
