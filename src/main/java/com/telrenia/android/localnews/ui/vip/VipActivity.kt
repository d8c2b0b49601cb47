/*
 * Shows the subscription screen. On setup it logs a show event, records in MMKV that the screen
 * was opened (and, for two entry sources, that a forced display happened), and starts a
 * subscription product query through BillingManager with a purchase listener bound to this
 * activity. SubscribeViewModel then fetches the SKU list on an IO dispatcher, and its LiveData
 * results drive either first-time or repeat SKU handling. Purchased results trigger a
 * history-purchase query for those SKUs, and initData wires the restore and cancel buttons.
 */
package com.telrenia.android.localnews.ui.vip

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import bl.BillingManager
import cl.ProductQueryParams
import cl.ProductQueryRequest
import cl.PurchaseQuery
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.tencent.mmkv.MMKV
import billing.BillingClientWrapper
import fi.ActivityVipBinding
import app.user.UserCenter as UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import li.DiagnosticInfo
import lk.SubscribeViewModel
import app.dimen.Analytics
import app.dimen.CoroutineErrorHandler as FetchKeys
import app.dimen.Logger2
import app.dimen.click
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment as LoadingDialog
import y1.PurchaseUpdateListener
import java.util.Collections

class VipActivity : BaseDialogActivity<ActivityVipBinding>() {

    /**
     * Scoped to this activity, so its LiveData survives configuration changes and the observers
     * registered in initView attach to the same data.
     */
    private val viewModel: SubscribeViewModel by viewModels()

    private var loadingDialog: LoadingDialog? = null

    /**
     * Decides which SKU handler runs: while null, SKU results go to handleFirstSkus, otherwise to
     * handleSkus.
     */
    private var billingClient: BillingClientWrapper? = null
    /**
     * Entry source read from the "from" extra, with "Me" as the default.
     */
    private var source:String = "Me"

    override fun createBinding(parent: ViewGroup?): ActivityVipBinding {
        return ActivityVipBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Guard so Subscription_Show is logged once per activity instance even if initView runs again.
     */
    private var subscribeShowPending :Boolean = true

    override fun initView() {
        if (subscribeShowPending) {
            Analytics.logEvent("Subscription_Show")
            subscribeShowPending = false
        }
        setToolbarTitle(getString(R.string.App_Vip_Subscribe))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // The Elvis fallback covers both a missing intent and a missing extra.
        source = intent?.getStringExtra("from")?:"Me"
        // Only these two sources mark the forced display as done; storage errors are caught so the
        // screen still opens.
        if(source == "Tip_Buy" || source == "Back_Home") {
            try {
                MMKV.defaultMMKV().encode("force_show_subscribe_done", true)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Reads the first-open flag with false as the default; it is written only while still
        // false, so later launches skip the write.
        var isShow = false
        try {
            isShow = MMKV.defaultMMKV().decodeBool("vip_activity_show", false)
        } catch (e: Exception) {
            e.toString()
        }
        if(isShow == false) {
            try {
                MMKV.defaultMMKV().encode("vip_activity_show", true)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // The underlined cancel link is shown only to VIP users; if loadUserPower returns null,
        // the link keeps its layout visibility.
        UserManager.loadUserPower()?.let { power ->
            if (power.isVip) {
                binding.cancelAction.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                binding.cancelAction.visibility = View.VISIBLE
            }
        }


        // Any failure while building or sending the query posts an empty error string to the view
        // model and logs diagnostic info, instead of crashing setup.
        try {
            // Query subscription products; purchase updates go to the listener
            val paramsBuilder = ProductQueryParams.Builder()
            paramsBuilder.productType = "subs"
            val params = ProductQueryParams(paramsBuilder)
            val requestBuilder = ProductQueryRequest.Builder()
            requestBuilder.queryParams = params
            requestBuilder.purchaseListener = PurchaseUpdateListener(this)
            val billingConfig = ProductQueryRequest(requestBuilder)
            BillingManager.instance.client.getBuild(billingConfig)
        } catch (e:Exception) {
            viewModel.errorLiveData.postValue("")
            Logger2.logError("GoogleServiceCheck "+DiagnosticInfo.instance.info(), e)
        }


        val model = viewModel
        // Runs on IO with FetchKeys added to the context; results come back through
        // skuListLiveData, which is observed below.
        model.viewModelScope.launch(Dispatchers.IO + FetchKeys) {
            model.fetchSkuList()
        }
        // Null lists are ignored. For example, with billingClient null, a list of two SKUs goes to
        // handleFirstSkus with an empty subSku.
        viewModel.skuListLiveData.observe(this) { skus ->
            if (skus != null) {
                if (billingClient == null) {
                    for(sku in skus) {
                        sku.toString()
                    }

                    var subSku = ""
                    lifecycleScope.launch {
                        viewModel.handleFirstSkus(this@VipActivity, skus, subSku)
                    }
                } else {
                    lifecycleScope.launch {
                        viewModel.handleSkus(this@VipActivity, skus)
                    }
                }



                val skuList = ArrayList<String>()
                for(sku in skus) {
                    skuList.add(sku.sku)
                }
            }
        }
        // The pair carries the bought SKU id first and the SKU list second.
        viewModel.purchasedLiveData.observe(this) { subs ->
            val skus = subs.second
            val skuSend = subs.first
            if (skus != null) {


                // When the user is VIP and an id was sent, every SKU item with a matching id is
                // marked as bought.
                if (!TextUtils.isEmpty(skuSend) && UserManager.isVip()) {
                    val temp = ArrayList<SkuItem>()
                    for(sku in skus) {
                        if (sku.sku == skuSend) {
                            temp.add(sku)
                        }
                    }
                    temp.map { it.isBuy = true }
                }

                val skuList = ArrayList<String>()
                for (sku in skus) {
                    skuList.add(sku.sku)
                }
                // Empty lists skip the query; otherwise the SKU ids go to a "subs"
                // history-purchase query as an unmodifiable list, and errors are printed, not
                // rethrown.
                if (skuList.isNotEmpty()) {
                    try {
                        val queryBuilder = PurchaseQuery.Builder()
                        queryBuilder.productType = "subs"
                        if (skuList.size > 0) {
                            queryBuilder.skusList = Collections.unmodifiableList(skuList)
                        }
                        val queryPurchaseConfig = queryBuilder.build()
                        BillingManager.instance.client.getHistoryPurchases(queryPurchaseConfig)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun initData() {
        // A restore tap logs the event and shows the loading dialog.
        binding.actionRecover.click {
            Analytics.logEvent("Subscription_ResumeSubscribe_Click")
            showLoadingDialog()
        }

        // Opens the store's subscription management page through an ACTION_VIEW intent.
        binding.cancelAction.click {
            val url = "https://play.google.com/store/account/subscriptions"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    /**
     * One dialog instance is created lazily on first use and reused across taps.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) loadingDialog = LoadingDialog()
        loadingDialog?.showDialog(supportFragmentManager)
    }

    companion object
}
