package app.callback

/**
 * The step that the merged Play services OnFailureListener forwarders of this package run when a
 * task fails (ActionListener, MultiTypeListener): a Kotlin function of no argument, under the name
 * those cases give it.
 */
typealias FailureAction = () -> Any?
