/*
 * Presents a list of realtime news types as a dialog, hides the entry for the current type, and
 * records the tapped type before closing. createBinding builds TimeTrendsTypeSelectBinding from
 * the layout's required children. initViews hides the current type's views, and initData installs
 * the tap handlers; both cast binding and do nothing when it is null. A chosen type ends up in
 * selectionHolder, where it can be read after the dialog closes.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.TimeTrendsTypeSelectBinding
import app.dimen.SelectionHolder
import app.dimen.ViewUtils
import app.res2.LayoutIds
import app.res2.ViewIds
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import androidx.viewbinding.ViewBinding

class TimeTrendsTypeSelectDialog : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Each tap handler below stores its RealtimeNewsType here through setSelection.
     */
    val selectionHolder = SelectionHolder(4)
    /**
     * Declared as a val holding ALL, so initViews always takes its ALL branch.
     */
    val selectedType = RealtimeNewsType.ALL

    override fun createBinding(): ViewBinding {
        // Inflated with no parent, so the root gets no layout params from a container.
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_time_trends_type_select, null, false)
        // Every required child must be present; the first missing one is reported by name
        var missingId = ViewIds.lly_body
        // Each lookup writes its id into missingId first. A null result exits run with that id
        // intact, and the throw below names it; for example, a missing v_sci reports v_sci.
        // lly_body is only checked for presence and is not kept.
        run {
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = ViewIds.tv_all
            val tvAll = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_business
            val tvBusiness = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_entertainment
            val tvEntertainment =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_health
            val tvHealth = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_sci
            val tvSci = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_sport
            val tvSport = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_stories
            val tvStories = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = ViewIds.v_business
            val vBusiness = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.v_entertainment
            val vEntertainment = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.v_health
            val vHealth = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.v_sci
            val vSci = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.v_sport
            val vSport = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.v_stories
            val vStories = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // Returning here skips the throw. The root must be a ConstraintLayout, or this cast
            // fails.
            return TimeTrendsTypeSelectBinding(
                view as ConstraintLayout, tvAll, tvBusiness, tvEntertainment, tvHealth, tvSci,
                tvSport, tvStories, vBusiness, vEntertainment, vHealth, vSci, vSport, vStories
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // A binding of any other type fails this cast; a null binding just returns.
        val dataBinding = binding as TimeTrendsTypeSelectBinding? ?: return
        // Only the matching text view and its companion view are set to GONE. Nothing is made
        // visible here, so every other entry keeps the visibility set in its layout.
        when (selectedType) {
            RealtimeNewsType.ALL -> {
                dataBinding.vHealth.visibility = View.GONE
                dataBinding.tvAll.run {
                    visibility = View.GONE
                }
            }
            RealtimeNewsType.SPORTS -> {
                dataBinding.vSport.visibility = View.GONE
                dataBinding.tvSport.run {
                    visibility = View.GONE
                }
            }
            RealtimeNewsType.SCI -> {
                dataBinding.vSci.visibility = View.GONE
                dataBinding.tvSci.run {
                    visibility = View.GONE
                }
            }
            RealtimeNewsType.HEALTH -> {
                dataBinding.vHealth.visibility = View.GONE
                dataBinding.tvHealth.run {
                    visibility = View.GONE
                }
            }
            RealtimeNewsType.BUSINESS -> {
                dataBinding.vBusiness.visibility = View.GONE
                dataBinding.tvBusiness.run {
                    visibility = View.GONE
                }
            }
            RealtimeNewsType.ENTERTAINMENT -> {
                dataBinding.vEntertainment.visibility = View.GONE
                dataBinding.tvEntertainment.run {
                    visibility = View.GONE
                }
            }
            RealtimeNewsType.STORIES -> {
                dataBinding.vStories.visibility = View.GONE
                dataBinding.tvStories.run {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun initData() {
        (binding as TimeTrendsTypeSelectBinding?)?.run {
            // A tap on the root that no child consumes closes the dialog without storing a
            // selection.
            ViewUtils.setOnClick(root) { dismiss() }
            // Each entry stores its type before dismissing, so the selection is already set by the
            // time the dialog closes.
            ViewUtils.setOnClick(tvAll) {
                selectionHolder.setSelection(RealtimeNewsType.ALL)
                dismiss()
            }
            ViewUtils.setOnClick(tvSport) {
                selectionHolder.setSelection(RealtimeNewsType.SPORTS)
                dismiss()
            }
            ViewUtils.setOnClick(tvSci) {
                selectionHolder.setSelection(RealtimeNewsType.SCI)
                dismiss()
            }
            ViewUtils.setOnClick(tvHealth) {
                selectionHolder.setSelection(RealtimeNewsType.HEALTH)
                dismiss()
            }
            ViewUtils.setOnClick(tvBusiness) {
                selectionHolder.setSelection(RealtimeNewsType.BUSINESS)
                dismiss()
            }
            ViewUtils.setOnClick(tvEntertainment) {
                selectionHolder.setSelection(RealtimeNewsType.ENTERTAINMENT)
                dismiss()
            }
            ViewUtils.setOnClick(tvStories){
                selectionHolder.setSelection(RealtimeNewsType.STORIES)
                dismiss()
            }
        }
    }
}
