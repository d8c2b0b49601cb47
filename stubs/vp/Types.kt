// Stand-in for Kotlin reflection's KClass and KType under their shrunk names (the served standard library has them under its own names): each hands on to it.
@file:JvmName("VpTypes")
package vp

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

/** KClass. */
typealias d_2<T> = KClass<T>

/** KType with its shrunk accessors: a = isMarkedNullable, j = arguments. */
interface o_2 : KType {
    fun a(): Boolean = isMarkedNullable

    fun j(): List<KTypeProjection> = arguments

    /** A KType seen as o_2; equal when the types are. */
    data class Of(val type: KType) : o_2, KType by type {
        override fun toString(): String = type.toString()
    }

    companion object {
        @JvmStatic
        fun of(type: KType): o_2 = type as? o_2 ?: Of(type)
    }
}
