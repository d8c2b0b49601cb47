// Stand-in for ExoPlayer 2's player under its shrunk name (ExoPlayer 2 is not served): its listener c_2, told a value
// by A (a no-op unless a listener overrides it).
package v1

class t_2 {
    interface c_2 {
        fun A(value: y_2) {}
    }
}
