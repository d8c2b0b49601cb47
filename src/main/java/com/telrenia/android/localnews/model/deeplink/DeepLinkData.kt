/*
 * Holds one deep link, its parsed type and named parameters, and passes them between components as
 * a Parcelable. The parcel constructor must read fields in the same order writeToParcel writes
 * them: the link string, the Google flag byte, the type ordinal, then the parameter map. A null
 * type is written as ordinal -1 and read back as null.
 */
package com.telrenia.android.localnews.model.deeplink

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.splash.IntentExtras

class DeepLinkData(val deepLink: String, private val isGoogle: Boolean) : Parcelable {
    var deepLinkType: DeepLinkEnum? = null
    var parameterMap: HashMap<String, String> = HashMap()

    /**
     * This is also true when deepLinkType is null, because null differs from every listed type.
     */
    val isNewsDeepLink: Boolean
        get() = deepLinkType != DeepLinkEnum.Weather
                && deepLinkType != DeepLinkEnum.Topic
                && deepLinkType != DeepLinkEnum.Criminal
                && deepLinkType != DeepLinkEnum.MissingChild
                && deepLinkType != DeepLinkEnum.Wanted
                && deepLinkType != DeepLinkEnum.SeekPerson
                && deepLinkType != DeepLinkEnum.EarthQuake
                && deepLinkType != DeepLinkEnum.Lottery

    /**
     * An empty name is ignored, and a repeated name overwrites the earlier value.
     */
    fun setDeepLinkParameter(name: String, value: String) {
        if (!TextUtils.isEmpty(name)) {
            parameterMap[name] = value
        }
    }

    /**
     * Any link not flagged as Google gets the FB prefix, both here and in apiType.
     */
    fun eventType(): String {
        return if (isGoogle) "GG_DDL" else "FB_DDL"
    }

    fun apiType(): String {
        return if (isGoogle) "GG" else "FB"
    }

    override fun toString(): String {
        return "deepLink: $deepLink, isGoogle : $isGoogle, deepLinkType: ${deepLinkType?.name}, parameterMap: $parameterMap"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLink)
        parcel.writeByte(if (isGoogle) 1 else 0)
        parcel.writeInt(deepLinkType?.ordinal ?: -1)
        parcel.writeMap(parameterMap)
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readByte() != 0.toByte()) {
        val typeOrdinal = parcel.readInt()
        // The ordinal lookup needs DeepLinkEnum to keep the same entry order on the writing side
        // and the reading side.
        deepLinkType = if (typeOrdinal != -1) DeepLinkEnum.entries[typeOrdinal] else null
        parameterMap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.readStringHashMap(parcel, HashMap::class.java.classLoader) as HashMap<String, String>
        } else {
            parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>
        }
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkData> {
        override fun createFromParcel(parcel: Parcel): DeepLinkData {
            return DeepLinkData(parcel)
        }

        override fun newArray(size: Int): Array<DeepLinkData?> {
            return arrayOfNulls(size)
        }
    }
}
