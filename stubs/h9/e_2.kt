// Stand-in for the Facebook SDK's instrumentation file store under its shrunk name (h9.e_2; Facebook SDK not served): like the other
// instrumentation stand-ins (app.instrument) it stores no report.
package h9

object e_2 {
    @JvmStatic
    fun g(name: String, content: String) {
    }
}
