// Stand-in for appcompat's AppCompatDelegate under its shrunk name (served; the members named here are private or
// package-private there): wraps a real delegate; the statics hand on to the real ones by reflection.
package g

import android.content.Context
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.lang.ref.WeakReference

class f_2(private val delegate: AppCompatDelegate) {
    /** The context the delegate works in. */
    fun f(): Context? = delegate.contextForDelegate

    /** The live activity delegates, each as a weak reference. */
    class DelegateSet {
        @Suppress("UNCHECKED_CAST")
        fun a_2(): MutableIterator<WeakReference<f_2>> =
            (field("sActivityDelegates").get(null) as Collection<WeakReference<AppCompatDelegate>>)
                .mapNotNull { ref -> ref.get()?.let { WeakReference(f_2(it)) } }.toMutableList().iterator()
    }

    /** The platform's LocaleManager calls (API 33). */
    object b_2 {
        fun a(localeManager: Any): LocaleList =
            localeManager.javaClass.getMethod("getApplicationLocales").invoke(localeManager) as LocaleList

        fun b(localeManager: Any, locales: LocaleList) {
            localeManager.javaClass.getMethod("setApplicationLocales", LocaleList::class.java).invoke(localeManager, locales)
        }
    }

    /** Platform locale lists. */
    object a_2 {
        fun a(locales: LocaleListCompat): LocaleList = LocaleList.forLanguageTags(locales.toLanguageTags())
    }

    companion object {
        private fun field(name: String) =
            AppCompatDelegate::class.java.getDeclaredField(name).apply { isAccessible = true }

        @JvmField
        val z = DelegateSet()

        /** The app locales requested through the delegate, if any. */
        val v: p0.h_2?
            get() = (field("sRequestedAppLocales").get(null) as LocaleListCompat?)
                ?.let { p0.h_2(p0.j_2(LocaleList.forLanguageTags(it.toLanguageTags()))) }

        /** Whether the stored locales were synced to the platform once. */
        var y: Boolean
            get() = field("sIsFrameworkSyncChecked").getBoolean(null)
            set(value) = field("sIsFrameworkSyncChecked").setBoolean(null, value)
    }
}
