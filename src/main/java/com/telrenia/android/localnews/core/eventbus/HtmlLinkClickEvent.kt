/*
 * Lets the tapped-link event travel inside a Bundle: writeToParcel writes url, newsId and the
 * enum's name, and CREATOR reads them back in that same order.
 */
package com.telrenia.android.localnews.core.eventbus

import android.os.Parcel
import android.os.Parcelable

/** A link of an article was tapped; handed on to the article page in its arguments. */
class HtmlLinkClickEvent(val url: String, val newsId: Long, val linkType: HtmlLinkEnum) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeLong(newsId)
        dest.writeString(linkType.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HtmlLinkClickEvent> {
            // A null url becomes empty, and a null link name falls back to HtmlLink; an unknown
            // name makes valueOf throw.
            override fun createFromParcel(source: Parcel) =
                HtmlLinkClickEvent(source.readString() ?: "", source.readLong(), HtmlLinkEnum.valueOf(source.readString() ?: HtmlLinkEnum.HtmlLink.name))

            override fun newArray(size: Int) = arrayOfNulls<HtmlLinkClickEvent>(size)
        }
    }
}
