package serialization

public sealed class SerializerFactory {

    public abstract fun createSerializer(
        typeArgumentsSerializers: List<ts.c_2<*>>,
    ): ts.c_2<*>

    internal class ConstantSerializerFactory(val serializer: ts.c_2<*>) : SerializerFactory() {
        override fun createSerializer(
            typeArgumentsSerializers: List<ts.c_2<*>>,
        ): ts.c_2<*> {
            return serializer
        }

        override fun equals(other: Any?): Boolean =
            other is ConstantSerializerFactory && other.serializer == serializer

        override fun hashCode(): Int = serializer.hashCode()
    }

    internal class ThrowingSerializerFactory : SerializerFactory() {
        override fun createSerializer(
            typeArgumentsSerializers: List<ts.c_2<*>>,
        ): ts.c_2<*> = throw NullPointerException()
    }
}
