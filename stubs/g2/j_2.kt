// Stand-in for a shrunk library class that only app.trend.DeferredTaskRunnable's case 6 names (its inner task a_2,
// whose b() the posted runnable runs); the library is not identified, so nothing here creates one.
package g2

class j_2 {
    abstract class a_2 {
        /** The task's work. */
        abstract fun b()
    }
}
