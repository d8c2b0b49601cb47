package com.telrenia.android.localnews.network.rsp

import android.os.Parcel
import android.os.Parcelable

/** A newer app version: its name, what changed, and whether the update is forced (handed to the update dialog in its arguments). */
data class UpdateVersion(
    val version: String = "",
    val versionName: String = "",
    val content: String = "",
    val isFullForce: Boolean = false,
    val eventStyle: String = "",
    val eventType: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(versionName)
        dest.writeString(content)
        dest.writeInt(if (isFullForce) 1 else 0)
        dest.writeString(eventStyle)
        dest.writeString(eventType)
    }

    companion object CREATOR : Parcelable.Creator<UpdateVersion> {
        override fun createFromParcel(source: Parcel) = UpdateVersion(
            source.readString() ?: "", source.readString() ?: "", source.readString() ?: "",
            source.readInt() == 1, source.readString() ?: "", source.readString() ?: ""
        )

        override fun newArray(size: Int) = arrayOfNulls<UpdateVersion>(size)
    }
}
