// Stand-in for Kotlin's reflection factory under its shrunk name (the Kotlin compiler's internals are not served under these names): e turns a property reference into a view of the property.
package kotlin.jvm.internal;

import app.reflect.PropertyView;

public class l0_2 {
    public PropertyView e(final v_2 reference) {
        return () -> reference.name;
    }
}
