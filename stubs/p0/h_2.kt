// Stand-in for androidx.core's LocaleListCompat under its shrunk name (served without this name; its constructor is
// private there): holds the wrapped platform list.
package p0

import android.os.LocaleList

class h_2(@JvmField val a: j_2) {
    companion object {
        /** The empty list. */
        @JvmField
        val b = h_2(j_2(LocaleList.getEmptyLocaleList()))
    }
}
