// Stand-in for a shrunk library type (g2.l_2) whose deferred step a merged runnable runs (r); the library is not identified, so it is the step alone.
package g2

fun interface l_2 {
    fun r()
}
