/*
 * Answers contextual and polymorphic serializer lookups from the maps it is constructed with,
 * which it only reads.
 */
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

public class SerializersModuleImpl internal constructor(

    val class2ContextualFactory: Map<KClass<*>, SerializerFactory>,
    val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    val polyBase2DefaultSerializerProvider: Map<KClass<*>, Function1<*, SerializationStrategy<*>?>>,
    val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    val polyBase2DefaultDeserializerProvider: Map<KClass<*>, (String?) -> DeserializationStrategy<*>?>

) {

    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        // A class with no factory gives null; the cast is unchecked at runtime, so a factory
        // registered under a different class shows up only when the returned serializer is used.
        return (class2ContextualFactory[kClass]?.createSerializer(typeArgumentsSerializers) as KSerializer<T>?)
    }

    /**
     * A serializer registered under the exact name wins; otherwise the base class's default
     * provider is called with the name, which may be null, and the result is null when neither
     * exists.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> getPolymorphicDeserializer(
        value: String?,
        baseClass: KClass<T>
    ): DeserializationStrategy<out T>? =
        polyBase2NamedSerializers[baseClass]?.get(value) as? KSerializer<out T>
            ?: (polyBase2DefaultDeserializerProvider[baseClass] as? (String?) -> DeserializationStrategy<out T>?)?.invoke(value)
}
