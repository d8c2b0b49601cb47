// Stand-in for kotlinx-serialization's platform helpers under their shrunk name (the served kotlinx-serialization-core has them under its own names): hands on to the library.
package xs;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.internal.Platform_commonKt;

public final class q1_2 {
    private q1_2() {
    }

    /** kclass: the class a type stands for (a type parameter has none and throws). */
    public static KClass<Object> c(KType type) {
        return Platform_commonKt.kclass(type);
    }
}
