// Guava's ImmutableList builder under its shrunk names (Guava is served): c adds an element, h builds the list.
package com.google.common.collect

class g_2 {
    class a_2<E : Any> {
        private val builder = ImmutableList.builder<E>()

        fun c(element: E): a_2<E> {
            builder.add(element)
            return this
        }

        fun h(): p_2<E> = builder.build()
    }
}
