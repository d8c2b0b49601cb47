// Stands in for lifecycle's shrunk LifecycleOwner name (androidx.lifecycle.u_2) that the post code takes; the served LifecycleOwner is the real type.
package androidx.lifecycle

typealias u_2 = LifecycleOwner
