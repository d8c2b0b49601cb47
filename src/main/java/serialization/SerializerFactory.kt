/*
 * Turns the serializers of a type's arguments into a serializer for that type; the sealed
 * hierarchy here has one variant that returns a fixed serializer whatever arguments arrive and one
 * that always throws NullPointerException.
 */
package serialization

import kotlinx.serialization.KSerializer

public sealed class SerializerFactory {

    public abstract fun createSerializer(
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<*>

    internal class ConstantSerializerFactory(val serializer: KSerializer<*>) : SerializerFactory() {
        override fun createSerializer(
            typeArgumentsSerializers: List<KSerializer<*>>,
        ): KSerializer<*> {
            return serializer
        }

        // Equality and hashCode both follow the wrapped serializer, so two factories around the
        // same serializer act as one map key or set member.
        override fun equals(other: Any?): Boolean =
            other is ConstantSerializerFactory && other.serializer == serializer

        override fun hashCode(): Int = serializer.hashCode()
    }

    internal class ThrowingSerializerFactory : SerializerFactory() {
        override fun createSerializer(
            typeArgumentsSerializers: List<KSerializer<*>>,
        ): KSerializer<*> = throw NullPointerException()
    }
}
