// Stand-in for the OMID SDK's debug-log switch under its shrunk name (the OMID SDK is not served): off; a caller may turn it on.
package te

object b_2 {
    @JvmField
    var a: Boolean = false
}
