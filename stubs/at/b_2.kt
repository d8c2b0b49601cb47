// Stand-in for kotlinx-serialization's SerializersModule under its shrunk name (the served kotlinx-serialization-core has it under its own name): wraps a served module and hands on to it.
package at

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

class b_2(@JvmField val module: SerializersModule) {
    /** getContextual: the serializer registered for the class, built with the type arguments' serializers. */
    fun <T : Any> a(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? =
        module.getContextual(kClass, typeArgumentsSerializers)
}
