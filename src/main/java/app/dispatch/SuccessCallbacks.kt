package app.dispatch

/*
 * The Kotlin functions that the merged forwarders of this package wrap when they serve as a
 * Play services OnSuccessListener (CallbackDispatcherB, ForwardingCallback, ForwardingListener,
 * TaggedCallbackRouter): the forwarder hands the task's result to the function unchanged. One
 * function type under the names those cases give it.
 */
typealias SuccessCallback = (Any?) -> Any?
typealias TaskSuccessCallback = (Any?) -> Any?
typealias ElectionCandidateSource = (Any?) -> Any?
typealias SuccessHandler = (Any?) -> Any?
