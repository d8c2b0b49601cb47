/*
 * Saves the user's chosen language code in MMKV under "user_language" and turns it into a Locale
 * that is applied to the app's resources and to wrapped contexts. setLanguage saves the code first
 * and then applies the Locale that getCurrentLocale resolves. wrapContext applies that same Locale
 * to a given context. On its first run, getCurrentLocale seeds the code from systemCurrentLocal
 * and records the app version code in CacheStore. LANGUAGES maps each code to one or more
 * LanguageModel entries, and the entry whose country matches the device's first locale picks the
 * country part.
 */
package app.language

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.text.TextUtils
import app.dimen.CacheStore
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import java.util.Locale

object LanguageUtil {

    /**
     * Read only by resetSystemLanguage to choose the first saved code; it stays Locale.ENGLISH
     * unless it is assigned.
     */
    var systemCurrentLocal = Locale.ENGLISH
    /**
     * Insertion order is kept, so a flattened walk visits id, hi, en, es-US, es-MX, fr. Spanish
     * has two entries so that the device country can pick US or MX.
     */
    private val LANGUAGES: LinkedHashMap<String, List<LanguageModel>> = LinkedHashMap<String, List<LanguageModel>>().apply {
        put("id", listOf(LanguageModel("id", "Indonesian", "id", "ID")))
        put("hi", listOf(LanguageModel("hi", "हिंदी", "hi", "IN")))
        put("en", listOf(LanguageModel("en", "English", "en", "US")))
        put(
            "es",
            listOf(
                LanguageModel("es", "Español", "es", "US"),
                LanguageModel("es", "Español", "es", "MX")
            )
        )
        put("fr", listOf(LanguageModel("fr", "Français", "fr", "CA")))
    }

    /**
     * Returns "es" when nothing is stored or the first read throws; otherwise it reads the value
     * again and returns "" if that second read fails.
     */
    @JvmStatic
    fun getUserLanguage(): String {
        var saveLanguage = ""
        try {
            saveLanguage = MMKV.defaultMMKV().decodeString("user_language") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        return if (saveLanguage.isEmpty()) {
            "es"
        } else try {
            MMKV.defaultMMKV().decodeString("user_language") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
    }

    private fun getCurrentLocale(): Locale {
        try {
            // The flag defaults to true and is cleared before seeding, so resetSystemLanguage runs
            // at most once per stored flag.
            if (CacheStore.getBoolean("is_first_set_language", true)) {
                CacheStore.putBoolean("is_first_set_language", false)
                resetSystemLanguage()
            }

            // A missing key returns the same 10210000 it is compared with, so only a stored,
            // different code marks an update; storing the code afterwards makes this run once per
            // change.
            val sLastAppVersionCode =
                CacheStore.getInt("key_last_app_version_code", 10210000)
            if (10210000 != sLastAppVersionCode) {
                val packageName = NewsApplication.getContext().packageName
                if (packageName == "com.telrenia.android.localnews.jp.dailynews" && sLastAppVersionCode < 10116000) {
                    CacheStore.putBoolean("KEY_HAS_ACCEPT_PERMISSION", true)
                }
                CacheStore.putBoolean("key_update_app_now", true)
            }
            CacheStore.put(
                10210000,
                "key_last_app_version_code"
            )

            var languages: List<LanguageModel>?

            val saveLanguage: String =
                CacheStore.getString("user_language")
            // Null when the saved code is not a key, for example "de" or an empty string; that
            // case takes the bare-locale branch below.
            languages = LANGUAGES[saveLanguage]

            languages.toString()

            // The device's first preferred locale, whose country is compared with each entry's
            // country.
            val currentLocal = LocaleList.getDefault()[0]

            if (languages == null) {
                val userLanguage: String = try {
                    MMKV.defaultMMKV().decodeString("user_language") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                val local = Locale(userLanguage)
                local.toString()
                return local
            }

            val userLanguage: String = try {
                MMKV.defaultMMKV().decodeString("user_language") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            var a_certainCountry = Locale(userLanguage)

            // There is no break, so the last matching entry wins. With "es" saved and device
            // country MX, the result is Locale("es", "MX"). With "en" and device country GB,
            // nothing matches and the result stays Locale("en").
            for (l in languages) {
                if (currentLocal.country == l.country) {
                    val language = l.androidLocal
                    val country = l.country

                    // Every entry in LANGUAGES has a non-empty language and country, so for the
                    // shown table this branch always applies.
                    if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
                        a_certainCountry = Locale(language, country)
                        continue
                    }

                    if (!TextUtils.isEmpty(language)) {
                        a_certainCountry = Locale(language)
                        continue
                    }

                    a_certainCountry = Locale(l.uploadLocal)
                }
            }
            a_certainCountry.toString()
            return a_certainCountry
        } catch (e: Throwable) {
            // ignore
        }
        // Reached only when something above threw; it builds a bare Locale from the MMKV value, or
        // from "" if that read fails too.
        val local = Locale(try {
            MMKV.defaultMMKV().decodeString("user_language") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        })
        local.toString()
        return local
    }

    /**
     * Write failures are swallowed, so the previous code stays in effect.
     */
    private fun saveLanguage(language: String) {
        try {
            MMKV.defaultMMKV().encode("user_language", language)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * The code must be saved first because getCurrentLocale reads the saved value. Afterwards the
     * Locale is pushed into the app configuration, the default LocaleList, Locale.setDefault and
     * updateConfiguration, and any exception is only printed.
     */
    @Suppress("DEPRECATION")
    fun setLanguage(context: Context, select: String) {
        saveLanguage(select)
        try {
            val appResource = context.applicationContext.resources
            val appDisplayMetrics = appResource.displayMetrics
            val appConfiguration = appResource.configuration
            val locale = getCurrentLocale()
            appConfiguration.locale = locale

            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            appConfiguration.setLocales(localeList)

            context.applicationContext.createConfigurationContext(appConfiguration)
            Locale.setDefault(locale)
            appResource.updateConfiguration(appConfiguration, appDisplayMetrics)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            MMKV.defaultMMKV().decodeString("user_language")
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Returns null for a null input. If building the locale or the configuration context throws,
     * the original context is returned unchanged.
     */
    fun wrapContext(context: Context?): Context? {
        var context = context ?: return null
        try {
            val local = getCurrentLocale()
            Locale.setDefault(local)
            try {
                val res = context.resources
                // Works on a copy, so the resources' own configuration object is not modified.
                val config = Configuration(res.configuration)
                config.setLocale(local)
                context = context.createConfigurationContext(config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
        }
        return context
    }


    /**
     * Picks the initial language from the system locale, falling back to "es".
     */
    private fun resetSystemLanguage() {
        val defaultLocale = systemCurrentLocal
        defaultLocale.toString()
        var language = "es"
        // Only the language is compared, and the last match wins. A system locale of "fr" saves
        // "fr". Spanish matches two entries, and both give "es". A system locale of "de" matches
        // nothing and keeps "es".
        for (it in LANGUAGES.values.flatten()) {
            defaultLocale.country
            defaultLocale.language
            it.androidLocal
            val matchesAndroidLocal = defaultLocale.language == it.androidLocal
            if (!matchesAndroidLocal && defaultLocale.language != it.uploadLocal) {
                continue
            }
            language = it.uploadLocal
        }
        saveLanguage(language)
    }

}
