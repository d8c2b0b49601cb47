/*
 * Inflates item_local_expand for a RecyclerView row and builds its binding from the inflated
 * children during construction. Construction fails with NullPointerException if any required child
 * is absent. bindLoadState shows a paging error: it reads the error's message to decide which of
 * the message, the retry button and the progress bar are visible, and then attaches the retry and
 * change-location click listeners.
 */
package ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLocalExpandBinding
import app.callback.ClickCallback
import androidx.paging.LoadState
import com.telrenia.android.localnews.R
import app.trend.ClickHandler
import app.ui.base.ClickEvent
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.internal.g_2
import com.tradplus.crosspro.ui.f_2

class LocalExpandViewHolder (parent: ViewGroup, onClickLister: ClickCallback<View?, Any?, ClickEvent, Unit>) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_local_expand, parent, false)
) {

    val onClickListener = onClickLister

    // Each required child is looked up in turn; the id tried last names the missing view
    val binding: ItemLocalExpandBinding = run {
        var missingId = R.id.action_change_location
        val actionChangeLocation = g_2.e(missingId, itemView) as ConstraintLayout?
        if (actionChangeLocation != null) {
            missingId = R.id.change_name
            // change_name and icon_location are only checked for presence; the binding keeps the
            // root, the change-location action, the error message, the progress bar and the retry
            // button.
            if (g_2.e(missingId, itemView) as TextView? != null) {
                missingId = R.id.error_msg
                val errorMsg = g_2.e(missingId, itemView) as TextView?
                if (errorMsg != null) {
                    missingId = R.id.icon_location
                    if (g_2.e(missingId, itemView) as AppCompatImageView? != null) {
                        missingId = R.id.progress_bar
                        val progressBar = g_2.e(missingId, itemView) as CircularProgressIndicator?
                        if (progressBar != null) {
                            missingId = R.id.retry_button
                            val retryButton = g_2.e(missingId, itemView) as TextView?
                            if (retryButton != null) {
                                // The root is cast to LinearLayout, so a layout with another root
                                // type throws ClassCastException here.
                                return@run ItemLocalExpandBinding(
                                    itemView as LinearLayout,
                                    actionChangeLocation,
                                    errorMsg,
                                    progressBar,
                                    retryButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the last id tried, for
        // example the retry_button entry when only that view is absent.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun bindLoadState(loadState: LoadState.Error) {
        // Every branch below overwrites these two settings, so each branch alone decides the final
        // visibility.
        binding.progressBar.visibility = View.GONE
        binding.retryButton.visibility = View.VISIBLE
        // NextPage and empty hide the message, the retry button and the progress bar. Any other
        // message, for example "Timeout", is shown as text with retry visible, and a null message
        // also lands there and shows no text.
        if (loadState.error.message == "NextPage") {
            binding.errorMsg.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else if (loadState.error.message == "empty") {
            binding.errorMsg.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else {
            binding.errorMsg.visibility = View.VISIBLE
            binding.errorMsg.text = loadState.error.message
            binding.retryButton.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
        // Listeners are set again on every call, replacing those from earlier binds.
        binding.retryButton.setOnClickListener(f_2(this, 1))

        binding.actionChangeLocation.setOnClickListener(ClickHandler(this, 2))
    }

}
