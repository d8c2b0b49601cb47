// Stands in for the Kotlin standard library's lazy() under the shrunk names the search box reads it by
// (LazyFactory.create / LazyValue, not served under these names); it hands on to kotlin.lazy.
package deferred

typealias LazyValue = Lazy<Any?>

object LazyFactory {
    fun create(initializer: () -> Any?): LazyValue = lazy(initializer)
}
