// Stand-in for Kotlin's Result helpers under their shrunk names (the standard library is served, without these names; Result's boxed failure is internal to it): each does what the standard library does.
@file:JvmName("ApExceptions")
package ap

/** Result in its boxed form: b_2 is a failure, a(result) its exception (null for a success). */
object m_2 {
    class b_2(@JvmField val exception: Throwable)

    @JvmStatic
    fun a(result: Any?): Throwable? = (result as? b_2)?.exception
}
