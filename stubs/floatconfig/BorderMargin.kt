// Stands in for the floating-window library's margin settings (not served): how far a floating view keeps from each screen edge, in px.
package floatconfig

class BorderMargin {
    var left = 0f
    var top = 0f
    var right = 0f
    var bottom = 0f
}
