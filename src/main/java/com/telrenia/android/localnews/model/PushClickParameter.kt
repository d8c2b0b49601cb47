/*
 * Carries no data. writeToParcel writes nothing and CREATOR builds a fresh instance, so only the
 * presence of the extra survives the parcel round trip.
 */
package com.telrenia.android.localnews.model

import android.os.Parcel
import android.os.Parcelable

/** Marks a start from a tapped notification (the "intent_param_click" extra). */
class PushClickParameter : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushClickParameter> {
            override fun createFromParcel(source: Parcel) = PushClickParameter()

            override fun newArray(size: Int) = arrayOfNulls<PushClickParameter>(size)
        }
    }
}
