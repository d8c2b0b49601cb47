package serialization

public class SerializersModuleImpl internal constructor(

    val class2ContextualFactory: Map<vp.d_2<*>, SerializerFactory>,
    val polyBase2Serializers: Map<vp.d_2<*>, Map<vp.d_2<*>, ts.c_2<*>>>,
    val polyBase2DefaultSerializerProvider: Map<vp.d_2<*>, Function1<*, ts.i_2<*>?>>,
    val polyBase2NamedSerializers: Map<vp.d_2<*>, Map<String, ts.c_2<*>>>,
    val polyBase2DefaultDeserializerProvider: Map<vp.d_2<*>, (String?) -> ts.b_2<*>?>

) {

    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> getContextual(kClass: vp.d_2<T>, typeArgumentsSerializers: List<ts.c_2<*>>): ts.c_2<T>? {
        return (class2ContextualFactory[kClass]?.createSerializer(typeArgumentsSerializers) as ts.c_2<T>?)
    }

    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> getPolymorphicDeserializer(
        value: String?,
        baseClass: vp.d_2<T>
    ): ts.b_2<out T>? =
        polyBase2NamedSerializers[baseClass]?.get(value) as? ts.c_2<out T>
            ?: (polyBase2DefaultDeserializerProvider[baseClass] as? (String?) -> ts.b_2<out T>?)?.invoke(value)
}
