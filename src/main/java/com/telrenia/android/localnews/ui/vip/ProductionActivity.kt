/*
 * Hosts the subscription page as a dialog-style activity. start builds the intent with the entry
 * point. initView stores that entry point on BillingClientWrapper, logs the page view and adds
 * ProductFragment, and initData wires the close button. The close event reads the source back from
 * BillingClientWrapper, not from the intent, so it reports whatever is stored there at the time of
 * the tap.
 */
package com.telrenia.android.localnews.ui.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.dimen.Analytics
import app.ui.base.BaseDialogActivity
import billing.BillingClientWrapper
import binding.ActivityProductionBinding
import com.telrenia.android.localnews.R

/**
 * The subscription (VIP) page: the product page (ProductFragment) with a close button. Opened with
 * where from (the "from" extra), which its events and the store's purchase events carry.
 */
class ProductionActivity : BaseDialogActivity<ActivityProductionBinding>() {

    override fun hasToolbar() = false

    override fun createBinding(parent: ViewGroup?): ActivityProductionBinding =
        ActivityProductionBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        // A missing "from" extra becomes an empty string, which is stored and logged as it is.
        val from = intent.getStringExtra("from").orEmpty()
        BillingClientWrapper.source = from
        Analytics.logEvent("SubscribePage_Show", "From", from)
        // The fragment is placed only when the container is empty, so a recreated activity keeps
        // the fragment the system restored instead of replacing it with a new one.
        if (supportFragmentManager.findFragmentById(R.id.product_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.product_container, ProductFragment()).commitNow()
        }
    }

    override fun initData() {
        binding.actionClose.setOnClickListener {
            Analytics.logEvent("SubscribePage_Close_Click", "From", BillingClientWrapper.source)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, from: String) {
            val intent = Intent(context, ProductionActivity::class.java).putExtra("from", from)
            // Starting an activity from a context that is not an Activity, such as an application
            // or service context, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
