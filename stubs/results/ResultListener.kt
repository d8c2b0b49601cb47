// Stand-in for an SDK's asynchronous-result callback under a shrunk package (that SDK is not served): told a request's result.
package results

fun interface ResultListener {
    fun onResult(result: ResultInfo)
}

/** A request's result as the SDK reports it (nothing here reads its content). */
class ResultInfo
