/*
 * Keeps a weakly held set of objects flagged as failed for isIgnored to check. ignore records
 * nothing until enabled is true, and in debuggable builds it also passes the throwable to b_2.f
 * and saves a CrashShield report.
 */
package app.belvera

import app.instrument.InstrumentData as CrashReport
import app.progress.AppContextProvider
import com.google.gson.internal.b_2
import java.util.Collections
import java.util.WeakHashMap

object IgnoredCrashes {

    var enabled = false

    /**
     * Backed by WeakHashMap, so an entry drops out once its object is otherwise unreachable, and
     * membership follows the object's equals and hashCode.
     */
    val ignoredObjects: MutableSet<Any> =
            Collections.newSetFromMap<Any>(WeakHashMap())

    /**
     * Marks [object] as failed and, when allowed, reports [throwable].
     */
    fun ignore(
            `object`: Any,
            throwable: Throwable?,
    ) {
        if (!enabled) return
        ignoredObjects.add(`object`)
        if (AppContextProvider.isDebuggable()) {
            b_2.f(throwable)
            CrashReport.Factory.create(throwable, CrashReport.Type.CrashShield).save()
        }
    }

    fun isIgnored(`object`: Any): Boolean = ignoredObjects.contains(`object`)
}
