// media3-ui's DefaultTimeBar under its shrunk name (served: this is the real class).
package androidx.media3.ui

typealias b_2 = DefaultTimeBar
