// Stand-in for kotlinx-serialization's serializer caches under their shrunk names (the served kotlinx-serialization-core has them under its own names): each hands on to it.
@file:JvmName("TsSerializers")
@file:OptIn(InternalSerializationApi::class)
package ts

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializerOrNull

/**
 * The serializer caches: a_6 / b_4 by class, for a non-null / nullable type (null: the class has no serializer);
 * c_4 / d_4 by class and type arguments, answering the serializer, null, or the failure (ap.m_2.b_2) of the lookup.
 */
object j_2 {
    @JvmField val a_6 = ClassCache(false)
    @JvmField val b_4 = ClassCache(true)
    @JvmField val c_4 = ParametrizedCache(false)
    @JvmField val d_4 = ParametrizedCache(true)

    private class Found(val serializer: KSerializer<*>?)

    private fun KSerializer<*>?.forType(nullable: Boolean): KSerializer<*>? =
        if (nullable && this != null) us.a_2.b(this) else this

    class ClassCache internal constructor(private val nullable: Boolean) {
        private val found = ConcurrentHashMap<KClass<*>, Found>()

        fun a(kClass: KClass<Any>): KSerializer<*>? =
            found.getOrPut(kClass) { Found(kClass.serializerOrNull().forType(nullable)) }.serializer
    }

    class ParametrizedCache internal constructor(private val nullable: Boolean) {
        private val found = ConcurrentHashMap<Pair<KClass<*>, List<vp.o_2>>, Any>()

        fun a(kClass: KClass<Any>, types: List<vp.o_2>): Any? {
            val result = found.getOrPut(kClass to types) {
                try {
                    val serializers = k_2.d(SerializersModule {}, types, true)!!
                    Found(k_2.a(kClass, types, serializers).forType(nullable))
                } catch (e: Throwable) {
                    ap.m_2.b_2(e)
                }
            }
            return if (result is Found) result.serializer else result
        }
    }
}
