package app.coroutines

/** A coroutine's deferred result whatever its type: the coroutines library's Deferred. */
typealias DeferredResult = kotlinx.coroutines.Deferred<*>
