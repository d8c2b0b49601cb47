/*
 * Runs a subscription purchase screen: it loads the subscription list, pairs each entry with Play
 * Billing ProductDetails, filters the list by the trial switch and shows the result in
 * SubscriptionAdapter. refreshProduct waits for BillingClientWrapper, takes its product list (or
 * ProductTask's when that is null or empty) into updateProductLists, and that calls
 * updateSubscriptionList, which does the filtering and hands the outcome to ProductUpdateCoroutine
 * on the main thread. The fields subscriptionProducts, productDetails, selectedItemId and
 * isPeriodKnown are rewritten by each of these passes. refreshSubUI sets the action button's state
 * from the user power that UserCenter has stored, and the restore button wraps
 * BillingClientWrapper.restorePurchases in a loading dialog and a result toast.
 */
package com.telrenia.android.localnews.ui.vip

import app.feed.SubscriptionAdapter
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import billing.BillingClientWrapper
import app.dispatch4.DispatchCallback
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.ProductDetails
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import com.telrenia.android.localnews.network.rsp.pay.UpdateProduction
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import databinding.ProductBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.NetworkUtils
import com.telrenia.android.localnews.R
import app.store.billing.DurationUnit
import app.store.billing.ProductTransitionListener
import app.store.billing.ProductUpdateCoroutine
import app.store.billing.ProductionDurationInfo
import subscribe.StatementClickSpan
import app.user.UserCenter
import app.dimen.Analytics
import app.dimen.CoroutineErrorHandler
import app.dimen.click
import app.dimen.ViewUtils

/**
 * Every UI step casts binding to ProductBinding, so if the cast fails those steps are skipped with
 * no error.
 */
class ProductFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Filled by updateProductLists, then replaced at the end of each updateSubscriptionList pass
     * with only the details whose productId matches a product still in the filtered list.
     */
    val productDetails: ArrayList<ProductDetails> = arrayListOf()

    /**
     * The full, unfiltered product list. Each filter pass starts from this list, so toggling the
     * trial switch can bring back entries that an earlier pass hid.
     */
    private val subscriptionProducts = arrayListOf<SubscriptionProduct>()

    /**
     * Set to the itemId of the first weekly product with a nonzero trialDay, or to an empty string
     * when there is none. It is only used to find the ProductDetails whose free phase gives the
     * trial length.
     */
    private var selectedItemId = ""
    /**
     * False after a pass that finds no free phase it can parse. While it is false, a checked trial
     * switch is treated as unchecked.
     */
    var isPeriodKnown = true

    /**
     * One dialog instance is reused. It is shown by the restore button and dismissed by restore()
     * or RestoreCallback.
     */
    val loadingDialog = LoadingDialogFragment()

    /**
     * Whenever the adapter invokes its callback, the button state is recomputed from the stored
     * user power.
     */
    val subAdapter = SubscriptionAdapter {
        refreshSubUI()
    }

    override fun createBinding(): ViewBinding {
        return ProductBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (binding as? ProductBinding)?.clRemove?.let {
            // Pads clRemove by the top inset of the system bars and display cutout. It returns the
            // insets unconsumed, so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val top =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).top
                v.updatePadding(top = top)
                insets
            }
        }
        (binding as? ProductBinding)?.apply {
            // The screen starts in the loading state. refreshProduct keeps it there until the
            // products arrive or the load fails.
            clLoading.visibility = View.VISIBLE
            clContent.visibility = View.GONE
            clEmpty.visibility = View.GONE

            val sub = getString(R.string.App_Subscribe_GoogleSubscription)
            val link = getString(R.string.App_Subscribe_Statement, getString(R.string.App_Name), sub)
            val spannableString = SpannableString(link)
            try {
                // With no context, no spans are added, but the plain statement text is still
                // assigned below.
                context?.let {
                    // If sub does not occur in link, startIndex is -1 and setSpan throws
                    // IndexOutOfBoundsException. The catch below logs it, and tvState is then
                    // never assigned this text.
                    val startIndex = link.indexOf(sub)
                    val endIndex = startIndex + sub.length
                    spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(StatementClickSpan(this@ProductFragment, it), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.white_80)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvState.text = spannableString
                // Without LinkMovementMethod, taps on the text would never reach
                // StatementClickSpan.
                tvState.movementMethod = LinkMovementMethod.getInstance()
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // Apply gradient color to tvRemove
            val trialTextWidth = tvRemove.paint.measureText(tvRemove.text.toString())
            val gradientColorsTrial = intArrayOf(
                ContextCompat.getColor(tvRemove.context, R.color.vip_text_tip_start),
                ContextCompat.getColor(tvRemove.context, R.color.vip_text_tip_end)
            )
            // The shader runs from x=0 to the measured text width, so the start color sits at the
            // first glyph and the end color at the last. CLAMP holds the end colors beyond those
            // bounds. The width is measured once here, so text set later keeps this gradient span.
            val textGradientTrial = LinearGradient(
                0f, 0f, trialTextWidth, 0f, gradientColorsTrial, null, Shader.TileMode.CLAMP
            )
            tvRemove.paint.shader = textGradientTrial

            // Apply gradient color to tvContinue
            val textWidth = tvContinue.paint.measureText(tvContinue.text.toString())
            val gradientColors = intArrayOf(
                ContextCompat.getColor(tvContinue.context, R.color.vip_btn_text_start),
                ContextCompat.getColor(tvContinue.context, R.color.vip_btn_text_end)
            )
            // Same scheme as tvRemove, using the button-text colors and tvContinue's own measured
            // width.
            val textGradient = LinearGradient(
                0f, 0f, textWidth, 0f, gradientColors, null, Shader.TileMode.CLAMP
            )
            tvContinue.paint.shader = textGradient

            val transitionListener = ProductTransitionListener(this@ProductFragment, this)
            motionSub.setTransitionListener(transitionListener)

            subList.adapter = subAdapter

            // Sets the button state from the stored user power before any products have loaded.
            refreshSubUI()
        }
        refreshProduct()
    }

    override fun initListener() {
        (binding as? ProductBinding)?.apply {
            // Any toggle reruns the filter with SWITCH. The new checked state is read inside
            // updateSubscriptionList, not passed from here.
            switchWeekTrial.setOnCheckedChangeListener { _, _ ->
                lifecycleScope.launch {
                    updateSubscriptionList(UpdateProduction.SWITCH)
                }
            }
            mbRefresh.click {
                refreshProduct()
            }
            cardAction.click {
                DispatchCallback(this@ProductFragment, 18)(it)
                // Re-reads the user power so the button state is current after the dispatched
                // action.
                refreshSubUI()
            }
            mbRestore.click {
                // Switches to Main before touching the dialog or showing toasts, whatever thread
                // restorePurchases calls back on.
                fun restore(success: Boolean, hasOrder: Boolean) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        try {
                            loadingDialog.dismissAllowingStateLoss()
                        } catch (t: Throwable) {
                            t.message
                        }
                        // Maps the result: success with an order shows Recovered, success without
                        // one shows No_Order, and failure shows Recover_Fail whatever hasOrder is.
                        if (success) {
                            if (hasOrder) {
                                ViewUtils.showToast(R.string.App_Subscribe_Recovered)
                            } else {
                                ViewUtils.showToast(R.string.App_Subscribe_No_Order)
                            }
                        } else {
                            ViewUtils.showToast(R.string.App_Subscribe_Recover_Fail)
                        }
                    }
                }
                // The dialog goes up before the restore request starts, so it covers the whole
                // wait.
                loadingDialog.show(childFragmentManager, null)
                BillingClientWrapper.restorePurchases { success, hasOrder ->
                    restore(success, hasOrder)
                }
            }
            actionReward.click {
                refreshSubUI()
            }
            val eventViewModel = ViewModelStoreHolder.eventViewModel
            // Listens for RefreshPowerEvent by its class name, on Main.immediate. Each event
            // preselects the yearly product.
            eventViewModel?.observeEvent(
                this@ProductFragment,
                RefreshPowerEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) {
                lifecycleScope.launch {
                    selectYearProduct()
                }
            }
        }
    }

    /**
     * Resets the panels to loading, then does the work in an IO coroutine after
     * BillingClientWrapper reports ready. CoroutineErrorHandler receives any exception the
     * coroutine does not catch.
     */
    fun refreshProduct() {
        (binding as? ProductBinding)?.apply {
            clLoading.visibility = View.VISIBLE
            clEmpty.visibility = View.GONE
            clContent.visibility = View.GONE
        }
        lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            BillingClientWrapper.awaitReady()
            val subList = BillingClientWrapper.getProductItemList()
            // BillingClientWrapper's list is used first. ProductTask is asked only when that list
            // is null or empty.
            if (subList != null && subList.list.isNotEmpty()) {
                updateProductLists(subList.list)
            } else {
                val reqItemListRsp = withContext(Dispatchers.IO + CoroutineErrorHandler) {
                    ProductTask.reqProductItemList()
                }
                // A response with an empty list still goes through updateProductLists, which
                // clears the stored products and details, and the empty panel is then shown below.
                if (reqItemListRsp != null) {
                    updateProductLists(reqItemListRsp.list)
                }
                if (reqItemListRsp == null || reqItemListRsp.list.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        (binding as? ProductBinding)?.apply {
                            Analytics.logEvent("SubscribePage_VIPLoadingFailed_Show")
                            clLoading.visibility = View.GONE
                            val fragmentActivity = activity
                            // The no-network toast needs an attached activity and no network. The
                            // empty panel is shown in either case.
                            if (fragmentActivity != null && !NetworkUtils.isNetworkAvailable(fragmentActivity)) {
                                ViewUtils.showToast(R.string.App_No_NetWork)
                            }
                            clEmpty.visibility = View.VISIBLE
                            Analytics.logEvent("SubscribePage_VIPLoadingFailed_Show")
                            clContent.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The suspend details query finishes before either list is touched, so the old products and
     * details stay in place until the new ones are ready. The pass after that is marked INIT.
     */
    suspend fun updateProductLists(list: List<SubscriptionProduct>) {
        val productDetailsList = BillingClientWrapper.queryProductDetails(list)
        subscriptionProducts.clear()
        subscriptionProducts.addAll(list)
        productDetails.clear()
        productDetails.addAll(productDetailsList)
        updateSubscriptionList(UpdateProduction.INIT)
    }

    /**
     * Does nothing when no user power is stored. For a subscriber, the trial row and reward action
     * are hidden. Week and month plans keep the button enabled and animate it, a year plan
     * disables it with the disabled background, and any other monthType leaves it unchanged. A
     * non-subscriber gets the reward action and an enabled, animated button, and llWeekTrial's
     * visibility is not changed.
     */
    private fun refreshSubUI() {
        (binding as? ProductBinding)?.apply {
            val userPower = UserCenter.loadUserPower()
            if (userPower != null) {
                if (userPower.isSubVip) {
                    llWeekTrial.visibility = View.GONE
                    actionReward.visibility = View.GONE
                    when (userPower.monthType) {
                        PeriodEnum.WEEK.period -> {
                            motionSub.setBackgroundResource(R.drawable.bg_btn_sub)
                            cardAction.isEnabled = true
                            // post defers the transition until after layout. The launch in
                            // lifecycleScope means it does not run once that scope is cancelled.
                            motionSub.post {
                                lifecycleScope.launch {
                                    motionSub.transitionToEnd()
                                }
                            }
                        }

                        PeriodEnum.MONTH.period -> {
                            motionSub.setBackgroundResource(R.drawable.bg_btn_sub)
                            cardAction.isEnabled = true
                            motionSub.post {
                                lifecycleScope.launch {
                                    motionSub.transitionToEnd()
                                }
                            }
                        }

                        PeriodEnum.YEAR.period -> {
                            motionSub.setBackgroundResource(R.drawable.bg_gradient_sub_disable)
                            cardAction.isEnabled = false
                        }

                        else -> {}
                    }
                } else {
                    actionReward.visibility = View.VISIBLE
                    motionSub.setBackgroundResource(R.drawable.bg_btn_sub)
                    cardAction.isEnabled = true
                    motionSub.post {
                        lifecycleScope.launch {
                            motionSub.transitionToEnd()
                        }
                    }
                }
            }
        }
    }

    /**
     * Works out the trial length from the selected weekly product's details, filters the products
     * by the trial switch, records an item id per period in BillingClientWrapper, matches the
     * details to the filtered list, and pushes all of it to the UI on Main.
     */
    suspend fun updateSubscriptionList(production: UpdateProduction) {
        // Reads as false when binding is not a ProductBinding.
        val freeTrail = (binding as? ProductBinding)?.let {
            it.switchWeekTrial.isChecked
        } ?: false
        val firstWeek = subscriptionProducts.firstOrNull {
            it.period == PeriodEnum.WEEK.period && it.trialDay != 0
        }
        selectedItemId = firstWeek?.itemId ?: ""
        val selectedDetail = productDetails.firstOrNull {
            it.productId == selectedItemId
        }
        var durationInfo: ProductionDurationInfo? = null
        val offerDetails = selectedDetail?.subscriptionOfferDetails
        if (offerDetails != null) {
            for (offerDetail in offerDetails) {
                // A free phase is one whose price is 0 micros. Offers without one are skipped. The
                // break below stops at the first offer that has one, even if its period then fails
                // to parse.
                val freePhase = offerDetail.pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros == 0L } ?: continue
                val billingPeriod = freePhase.billingPeriod
                // billingPeriod is an ISO 8601 duration. The number between "P" and the unit
                // letter is parsed: "P3D" gives 3 with D, "P1W" gives 7 with W, and "P1M" gives 1
                // with M. A compound value such as "P1M2D" ends in D but leaves "1M2", which
                // toIntOrNull rejects, so durationInfo stays null.
                if (!billingPeriod.isNullOrEmpty()) {
                    when {
                        billingPeriod.endsWith(DurationUnit.D.name) -> {
                            val quantity =
                                billingPeriod.replace("P", "").replace(DurationUnit.D.name, "")
                                    .toIntOrNull()
                            quantity?.let { q ->
                                durationInfo =
                                    ProductionDurationInfo(duration = q, unit = DurationUnit.D)
                            }
                        }

                        billingPeriod.endsWith(DurationUnit.W.name) -> {
                            val quantity =
                                billingPeriod.replace("P", "").replace(DurationUnit.W.name, "")
                                    .toIntOrNull()
                            quantity?.let { q ->
                                durationInfo = ProductionDurationInfo(
                                    duration = q * 7,
                                    unit = DurationUnit.W
                                )
                            }
                        }

                        billingPeriod.endsWith(DurationUnit.M.name) -> {
                            val quantity =
                                billingPeriod.replace("P", "").replace(DurationUnit.M.name, "")
                                    .toIntOrNull()
                            quantity?.let { q ->
                                durationInfo =
                                    ProductionDurationInfo(duration = q, unit = DurationUnit.M)
                            }
                        }

                        billingPeriod.endsWith(DurationUnit.Y.name) -> {
                            val quantity =
                                billingPeriod.replace("P", "").replace(DurationUnit.Y.name, "")
                                    .toIntOrNull()
                            quantity?.let { q ->
                                durationInfo =
                                    ProductionDurationInfo(duration = q, unit = DurationUnit.Y)
                            }
                        }
                    }
                }
                // Only the first offer with a free phase is considered
                break
            }
        }
        // This is false when there is no weekly trial product, no matching details, no free phase
        // or no parsable period. In any of those cases finalFreeTrail is false even with the
        // switch checked.
        isPeriodKnown = durationInfo != null
        val finalFreeTrail = freeTrail && isPeriodKnown

        // With the trial on, weekly products are kept only if they have trial days; with it off,
        // only if they have none. Products of every other period are always kept. For example,
        // [week trial 3, week trial 0, month, year] becomes [week trial 3, month, year] with the
        // trial on and [week trial 0, month, year] with it off. If binding is null, the list stays
        // empty.
        val finalSubModelList = arrayListOf<SubscriptionProduct>()
        binding?.let {
            if (finalFreeTrail) {
                subscriptionProducts.forEach { sub ->
                    if (sub.period == PeriodEnum.WEEK.period) {
                        if (sub.trialDay != 0) {
                            finalSubModelList.add(sub)
                        }
                    } else {
                        finalSubModelList.add(sub)
                    }
                }
            } else {
                subscriptionProducts.forEach { sub ->
                    if (sub.period == PeriodEnum.WEEK.period && sub.trialDay == 0) {
                        finalSubModelList.add(sub)
                    } else if (sub.period != PeriodEnum.WEEK.period) {
                        finalSubModelList.add(sub)
                    }
                }
            }
        }
        // When two kept items share a period, the later one's id wins. A period with no kept item
        // leaves its previous id in BillingClientWrapper unchanged.
        finalSubModelList.forEach {
            when (it.period) {
                PeriodEnum.WEEK.period -> {
                    BillingClientWrapper.weekItemId = it.itemId
                }

                PeriodEnum.MONTH.period -> {
                    BillingClientWrapper.monthItemId = it.itemId
                }

                PeriodEnum.YEAR.period -> {
                    BillingClientWrapper.yearItemId = it.itemId
                }
            }
        }
        // The matched details follow productDetails' order, not the order of the filtered list. A
        // product that appears twice in the filtered list adds its detail twice.
        val finalProductNoDetails = ArrayList<ProductDetails>()
        productDetails.forEach { detail ->
            finalSubModelList.forEach {
                if (it.itemId == detail.productId) {
                    finalProductNoDetails.add(detail)
                }
            }
        }

        // On Main, the adapter gets the filtered list first, then ProductUpdateCoroutine receives
        // the trial info and the matched details. productDetails is narrowed to that matched
        // subset only after the coroutine returns.
        withContext(Dispatchers.Main) {
            subAdapter.data = finalSubModelList
            subAdapter.notifyDataSetChanged()
            ProductUpdateCoroutine(this@ProductFragment, durationInfo, finalFreeTrail, finalProductNoDetails, production, finalSubModelList)
                .invokeSuspend()
            productDetails.apply {
                clear()
                addAll(finalProductNoDetails)
            }
        }

    }

    /**
     * Preselects the first yearly item in the adapter's current data. If there is none, the
     * previous selection stays, but the adapter is still notified.
     */
    fun selectYearProduct() {
        refreshSubUI()
        val productMaps = subAdapter.data
        val newDataList = productMaps.filter {
            it.period == PeriodEnum.YEAR.period
        }
        if (newDataList.isNotEmpty()) {
            subAdapter.selectedProduct = newDataList[0]
        }
        subAdapter.notifyDataSetChanged()
    }


    /**
     * The outcome of a restore run as RestorePurchasesJob (UiCallback 15): closes the loading dialog
     * and tells the user, on the main thread, as the restore button's own restore() does.
     */
    class RestoreCallback(private val fragment: ProductFragment) : (Boolean, Boolean) -> Unit {
        override fun invoke(success: Boolean, hasOrder: Boolean) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    fragment.loadingDialog.dismissAllowingStateLoss()
                } catch (t: Throwable) {
                    t.message
                }
                // Failure is checked first, so (false, true) shows Recover_Fail.
                ViewUtils.showToast(
                    when {
                        !success -> R.string.App_Subscribe_Recover_Fail
                        hasOrder -> R.string.App_Subscribe_Recovered
                        else -> R.string.App_Subscribe_No_Order
                    }
                )
            }
        }
    }
}
