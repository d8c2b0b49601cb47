/*
 * Shows a dialog where the user types a city, an admin area and a code by hand, then passes the
 * three strings to onSubmitListener and closes. Submit starts disabled while the city field is
 * empty, and each show clears all three fields. Clicks and shows are logged through Analytics.
 */
package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.DialogSearchCityNoFindBinding
import app.res2.StyleIds
import app.dimen.Analytics
import app.dimen.click

class SearchCityNoFindDialog : BaseBindingDialogFragment<ViewBinding>() {

    var onSubmitListener: ((cityName: String, cityCode: String, countryName: String) -> Unit)? = null

    override fun createBinding(): ViewBinding {
        return DialogSearchCityNoFindBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        (binding as DialogSearchCityNoFindBinding?)?.apply {
            // Length falls back to 0 when the text is null, so an empty or missing city keeps
            // submit disabled.
            tvSubmit.isEnabled = etCity.text?.length ?: 0 > 0
        }
    }

    override fun initData() {
        (binding as DialogSearchCityNoFindBinding?)?.apply {
            tvSubmit.click {
                val city = etCity.text.toString()
                val country = etAdmin.text.toString()
                val code = etCode.text.toString()

                // The listener runs before dismiss, and a null listener just skips the callback.
                onSubmitListener?.invoke(city, country, code)
                dismiss()

                Analytics.logEvent("Nocity-Click", "style", "City" )
                Analytics.logEvent(
                    "CitySch-Click",
                    "style",
                    "Dialoge"
                )
            }
            etCity.addTextChangedListener(CityTextWatcher(this))
            actionClose.click {
                dismiss()
                Analytics.logEvent("Nocity-Click", "style", "Close" )
            }

        }
    }

    override fun showDialog(fragmentManager: FragmentManager){
        super.showDialog(fragmentManager)
        Analytics.logEvent("Nocity-Show", "style", "Dialoge" )
        (binding as DialogSearchCityNoFindBinding?)?.apply {
            // The safe cast skips clearing when the binding does not exist yet.
            etAdmin.setText("")
            etCity.setText("")
            etCode.setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NORMAL, StyleIds.DialogThemeStatus)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resizes the window when the keyboard opens so the input fields stay visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

}
