// Stand-in for androidx.core's LocaleListCompat platform wrapper under its shrunk name (served without this name):
// holds the platform locale list.
package p0

import android.os.LocaleList

class j_2(@JvmField val a: LocaleList)
