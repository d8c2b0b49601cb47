// Stands in for the floating-window library's drag listener (not served): told where a dragged floating view moves to.
package util

open class FloatScrollListener {
    open fun onDragged(x: Float, y: Float) {}
}
