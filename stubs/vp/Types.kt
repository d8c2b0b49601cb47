// Stand-in for Kotlin reflection's KType under its shrunk name (the served standard library has it under its own name): hands on to it.
@file:JvmName("VpTypes")
package vp

import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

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
