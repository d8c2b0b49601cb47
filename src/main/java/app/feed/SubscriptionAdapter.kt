/*
 * Shows the subscription plans as selectable text rows. Plans come in through data, which copies
 * the given list into subscriptions, and the selection is kept in selectedProduct and matched by
 * itemId. Tapping a row that is not selected stores its plan, calls onSelectionChanged, and then
 * rebinds every row so that only that plan is marked.
 */
package app.feed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct

/**
 * The subscription plans of the product page, one row each; the selected plan is marked.
 * [onSelectionChanged] hears when another plan is chosen.
 */
class SubscriptionAdapter(val onSelectionChanged: (() -> Unit)?) : RecyclerView.Adapter<SubscriptionAdapter.PlanHolder>() {
    /** The plans shown, in order; [data] is the same list. */
    val subscriptions = ArrayList<SubscriptionProduct>()
    var data: List<SubscriptionProduct>
        get() = subscriptions
        set(value) {
            // The copy is taken before clearing, so assigning subscriptions itself to data does
            // not leave it empty.
            val plans = ArrayList(value)
            subscriptions.clear()
            subscriptions.addAll(plans)
        }
    /** The store's details of the plans shown. */
    val details = ArrayList<ProductDetails>()
    /**
     * Stays null until a row is tapped, and while it is null no row is marked.
     */
    var selectedProduct: SubscriptionProduct? = null

    class PlanHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setBackgroundResource(R.drawable.bg_sub_plan_selector)
        return PlanHolder(text)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: PlanHolder, position: Int) {
        val product = data[position]
        // A period that matches no PeriodEnum gives an empty name, so a discounted plan then reads
        // " -" followed by showOff().
        val period = PeriodEnum.values().firstOrNull { it.period == product.period }?.name ?: ""
        holder.text.text = if (product.hasDiscount()) "$period -${product.showOff()}" else period
        holder.text.isSelected = selectedProduct?.itemId == product.itemId
        holder.text.setOnClickListener {
            if (selectedProduct?.itemId != product.itemId) {
                selectedProduct = product
                onSelectionChanged?.invoke()
                // Every row is rebound because both the old and the new selected rows change.
                notifyDataSetChanged()
            }
        }
    }
}
