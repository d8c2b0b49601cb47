// Stand-in for Kotlin's exception and Result helpers under their shrunk names (the standard library is served, without these names): each hands on to the standard library.
@file:JvmName("ApExceptions")
package ap

/** ExceptionsKt: a = addSuppressed, b = stackTraceToString. */
object e_2 {
    @JvmStatic
    fun a(exception: Throwable, suppressed: Throwable) = exception.addSuppressed(suppressed)

    @JvmStatic
    fun b(exception: Throwable): String = exception.stackTraceToString()
}

/** Result in its boxed form: b_2 is a failure, a(result) its exception (null for a success). */
object m_2 {
    class b_2(@JvmField val exception: Throwable)

    @JvmStatic
    fun a(result: Any?): Throwable? = (result as? b_2)?.exception
}
