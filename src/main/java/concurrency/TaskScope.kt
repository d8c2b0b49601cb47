package concurrency

/** The scope the app's background tasks run in. */
typealias TaskScope = kotlinx.coroutines.CoroutineScope
