// Stand-in for a shrunk library class that only app.trend.DeferredTaskRunnable's case 8 names (its n() is what the
// posted runnable runs); the library is not identified, so nothing here creates one.
package m2

abstract class s_2 {
    /** The posted work. */
    abstract fun n()
}
