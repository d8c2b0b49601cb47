// Stand-in for a shrunk Facebook SDK holder (d7.e_2; Facebook SDK not served): n is the holder (com.facebook.internal.y_2) of its context.
package d7

class e_2 {
    @JvmField var n: Any? = null
}
