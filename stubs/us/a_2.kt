// Stand-in for kotlinx-serialization's built-in serializer helpers under their shrunk name (the served kotlinx-serialization-core has them under its own names): hands on to it.
package us

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object a_2 {
    /** nullable: the serializer that also writes and reads null (none given throws). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(serializer: KSerializer<*>?): KSerializer<*> = (serializer as KSerializer<Any>).nullable
}
