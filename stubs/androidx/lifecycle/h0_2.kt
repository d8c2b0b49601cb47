// Stands in for lifecycle's shrunk ProcessLifecycleOwner name (androidx.lifecycle.h0_2) that a merged runnable casts to; the served ProcessLifecycleOwner is the real type (its private counters: app.dispatch3's adapter).
package androidx.lifecycle

typealias h0_2 = ProcessLifecycleOwner
