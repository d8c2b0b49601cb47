// Stand-in for the attribution SDK's in-app event call under an app name (AppsFlyer is not served): it keeps each event with its values;
// nothing is sent.
package app.dimen

object UserActivityReporter {
    private val reported = ArrayList<Pair<String, Map<String, Any?>?>>()

    @JvmStatic
    fun report(values: Map<String, Any?>?, event: String) {
        synchronized(reported) { reported.add(event to values) }
    }
}
