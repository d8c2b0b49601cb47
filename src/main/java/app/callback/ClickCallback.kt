package app.callback

/** A list's click callback: the clicked view, its item and what was clicked. */
typealias ClickCallback<V, T, E, R> = (V, T, E) -> R
