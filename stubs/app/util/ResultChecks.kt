// Stand-in for a Kotlin stdlib result check under an app package (the shrunk stdlib name is not served): a failed coroutine result throws its exception.
package app.util

object ResultChecks {
    @JvmStatic
    fun check(result: Any?) {
        // A failed Result travels as an instance of kotlin.Result.Failure holding the exception.
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }
}
