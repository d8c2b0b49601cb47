/*
 * Click listener that empties the fragment's city query box.
 */
package com.telrenia.android.localnews.ui.home

import android.view.View

class ClearClickListener(private val fragment: CitySearchFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        // Setting null text triggers onTextChanged with empty text, which switches back to the
        // popular list.
        fragment.binding?.inputCityKey?.setText(null)
    }

}
