// Stand-in for kotlinx-serialization's serializer lookup steps under their shrunk name (the served kotlinx-serialization-core has them under its own names): each hands on to the library's own step.
package ts;

import java.util.List;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;

public final class k_2 {
    private k_2() {
    }

    /** serializersForParameters: the serializers of the type arguments; null when one is missing and failOnMissing is false. */
    public static List<KSerializer<Object>> d(SerializersModule module, List<? extends KType> types, boolean failOnMissing) {
        return SerializersKt.serializersForParameters(module, types, failOnMissing);
    }

    /** parametrizedSerializerOrNull: a generic class's serializer from its arguments' serializers (an array takes its first argument's class). */
    public static KSerializer<?> a(KClass<Object> kClass, List<? extends KType> types,
                                   List<? extends KSerializer<Object>> serializers) {
        return SerializersKt.parametrizedSerializerOrNull(kClass, serializers, () -> types.get(0).getClassifier());
    }
}
