package com.telrenia.android.localnews.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import app.binding.DialogSearchCityNoFindBinding

/** The "city not found" dialog's city field: submit is enabled only while the field holds text. */
class CityTextWatcher(private val binding: DialogSearchCityNoFindBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        binding.tvSubmit.isEnabled = !s.isNullOrEmpty()
    }
}
