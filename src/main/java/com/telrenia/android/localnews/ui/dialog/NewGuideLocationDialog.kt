/*
 * Shows a dialog asking the user to confirm the city currently reported by CityLocator.
 * createBinding inflates the layout, checks that nine views exist and keeps the root plus three
 * text views in a NewGuideLocationBinding, or throws naming the first missing view. initData then
 * casts the binding back to that type, writes the prompt with the city name coloured, and wires
 * both buttons to close the dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.NewGuideLocationBinding
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import androidx.core.content.ContextCompat
import app.location.CityLocator
import app.main.listeners.ColorRes
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.dimen.ViewUtils

class NewGuideLocationDialog : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        // Inflated with no parent and not attached; the root view must be a ConstraintLayout for
        // the cast when building the binding.
        val rootView = LayoutInflater.from(context).inflate(LayoutIds.dialog_new_guide_location, null, false)
        val clContent = rootView.findViewById<ConstraintLayout>(ViewIds.cl_content)
        val ivArrowUp = rootView.findViewById<AppCompatImageView>(ViewIds.iv_arrow_up)
        val ivFire = rootView.findViewById<AppCompatImageView>(ViewIds.iv_fire)
        val llLocation = rootView.findViewById<LinearLayout>(ViewIds.ll_location)
        val tvDesc = rootView.findViewById<AppCompatTextView>(ViewIds.tv_desc)
        val tvLocationInfo = rootView.findViewById<AppCompatTextView>(ViewIds.tv_location_info)
        val tvNo = rootView.findViewById<AppCompatTextView>(ViewIds.tv_no)
        val tvOk = rootView.findViewById<AppCompatTextView>(ViewIds.tv_ok)
        val tvTitleTip = rootView.findViewById<AppCompatTextView>(ViewIds.tv_title_tip)
        // All nine views must be found even though only the root and three text views go into the
        // binding; any null one leads to the exception branch.
        return if (clContent != null && ivArrowUp != null && ivFire != null && llLocation != null && tvDesc != null && tvLocationInfo != null && tvNo != null && tvOk != null && tvTitleTip != null) {
            NewGuideLocationBinding(rootView as ConstraintLayout, tvLocationInfo, tvNo, tvOk)
        } else {
            // Report the first required view that is missing
            val missingId: Int = when {
                clContent == null -> ViewIds.cl_content
                ivArrowUp == null -> ViewIds.iv_arrow_up
                ivFire == null -> ViewIds.iv_fire
                llLocation == null -> ViewIds.ll_location
                tvDesc == null -> ViewIds.tv_desc
                tvLocationInfo == null -> ViewIds.tv_location_info
                tvNo == null -> ViewIds.tv_no
                tvOk == null -> ViewIds.tv_ok
                tvTitleTip == null -> ViewIds.tv_title_tip
                else -> 0
            }
            val missingName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(missingName))
        }
    }

    override fun initViews() {
    }

    override fun initData() {
        (binding as NewGuideLocationBinding?)?.run {
            val city = CityLocator.helper.getCurrentCityDisplayName()
            val s = requireContext().getString(StringRes.App_NewGuide_City_Confirm, city)
            val ss = SpannableString(s)
            // indexOf gives the first match: with city "Lyon" in "Is Lyon right?", idex is 3 and
            // the span covers characters 3 to 7. If the name is not found, the text is shown
            // uncoloured.
            val idex = s.indexOf(city)
            if (idex != -1) {
                ss.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.c5
                        )
                    ), idex, idex + city.length, SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvLocationInfo.text = ss
            // Both buttons only dismiss. dismissAllowingStateLoss avoids the IllegalStateException
            // a plain dismiss throws after the host's state has been saved.
            ViewUtils.setOnClick(tvNo) {
                dismissAllowingStateLoss()
            }
            ViewUtils.setOnClick(tvOk) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Only delegates to the base class and adds no handling of its own.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
