package app.dimen

import com.android.billingclient.api.f0_2
import com.tencent.mmkv.MMKV

/**
 * The app's persistent key-value cache, kept in MMKV's default store. A value is stored as is when
 * it is a string, number or boolean, and as its JSON otherwise; null removes the key. A list is
 * stored as an array: one JSON entry per index under `key + index` and the count under
 * `key + "_array_index"`, which is how readers take it back apart.
 */
object CacheStore {

    private fun store(): MMKV = MMKV.defaultMMKV()

    /** Stores [value] under [key] (the value comes first in this form). */
    @JvmStatic
    fun put(value: Any?, key: String) {
        val mmkv = store()
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is String -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            else -> mmkv.encode(key, f0_2.getGson().toJson(value))
        }
    }

    /** Stores [list] as an array under [key]; null removes the array. */
    @JvmStatic
    fun put(key: String, list: List<*>?) {
        val mmkv = store()
        val old = getInt(key + "_array_index")
        for (i in 0 until old) {
            mmkv.removeValueForKey(key + i)
        }
        if (list == null) {
            mmkv.removeValueForKey(key + "_array_index")
            return
        }
        val gson = f0_2.getGson()
        list.forEachIndexed { i, item -> mmkv.encode(key + i, gson.toJson(item)) }
        mmkv.encode(key + "_array_index", list.size)
    }

    @JvmStatic fun putBoolean(key: String, value: Boolean) = put(value, key)
    @JvmStatic fun putString(key: String, value: String?) = put(value, key)


    @JvmStatic
    fun remove(key: String) = store().removeValueForKey(key)

    @JvmStatic
    fun containsKey(key: String): Boolean = store().containsKey(key)

    /** The string under [key], or "" when there is none. */
    @JvmStatic
    fun getString(key: String): String = store().decodeString(key, "") ?: ""

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = store().decodeInt(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = store().decodeLong(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = store().decodeBool(key, defaultValue)
}
