// Stand-in for the maker's analytics SDK's ad-request context provider (com.telrenia.analysis is not served): the tracker stand-in only keeps it; it carries no advertising id, as none can be had here.
package app.ads

class AdRequestContext {
    companion object {
        @JvmStatic
        fun create(): AdRequestContext = AdRequestContext()
    }
}
