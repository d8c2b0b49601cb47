// Stand-in for the maker's analytics SDK's default context provider (com.telrenia.analysis is not served): the tracker stand-in only keeps it.
package app.ads

class DefaultAdRequestContext
