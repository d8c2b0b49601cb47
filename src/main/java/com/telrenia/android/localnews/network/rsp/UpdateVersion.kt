package com.telrenia.android.localnews.network.rsp

import android.os.Parcel
import android.os.Parcelable

/**
 * A newer app version: its name, what changed, and whether the update is forced (handed to the
 * update dialog in its arguments). [updateMethod] 1 offers it through Play's in-app update, 2
 * through the app's own dialog; [forceUpdate] 1 makes it an immediate (forced) update;
 * [isNonForceAndIgnore] lets an automatic check pass it over. [notice] asks for an update
 * notification titled [title], which opens [directUrl] ([reminderType] 1), the app's store page
 * (2) or the app. The dialog's button opens [directUrl], else [downloadUrl], else the store page.
 * [pkg] and [scn] are the package and splash class the app keeps for start-up.
 */
data class UpdateVersion(
    val version: String = "",
    val versionName: String = "",
    val content: String = "",
    val isFullForce: Boolean = false,
    val eventStyle: String = "",
    val eventType: String = "",
    val updateMethod: Int = 0,
    val forceUpdate: Int = 0,
    val isNonForceAndIgnore: Boolean = false,
    val notice: Boolean = false,
    val title: String? = null,
    val reminderType: Int = 0,
    val directUrl: String = "",
    val downloadUrl: String = "",
    val pkg: String = "",
    val scn: String? = null,
) : Parcelable {

    fun showNotice(): Boolean = notice

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(versionName)
        dest.writeString(content)
        dest.writeInt(if (isFullForce) 1 else 0)
        dest.writeString(eventStyle)
        dest.writeString(eventType)
        dest.writeInt(updateMethod)
        dest.writeInt(forceUpdate)
        dest.writeInt(if (isNonForceAndIgnore) 1 else 0)
        dest.writeInt(if (notice) 1 else 0)
        dest.writeString(title)
        dest.writeInt(reminderType)
        dest.writeString(directUrl)
        dest.writeString(downloadUrl)
        dest.writeString(pkg)
        dest.writeString(scn)
    }

    companion object CREATOR : Parcelable.Creator<UpdateVersion> {
        override fun createFromParcel(source: Parcel) = UpdateVersion(
            source.readString() ?: "", source.readString() ?: "", source.readString() ?: "",
            source.readInt() == 1, source.readString() ?: "", source.readString() ?: "",
            source.readInt(), source.readInt(), source.readInt() == 1, source.readInt() == 1,
            source.readString(), source.readInt(), source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UpdateVersion>(size)
    }
}
