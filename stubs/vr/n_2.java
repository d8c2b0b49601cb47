// Stand-in for the Kotlin type system's classic context under its shrunk name (compiler internals, not served): no types exist here to work on, so its operations are unavailable.
package vr;

import ur.f1_2;
import yr.f_2;

public final class n_2 {
    public static final n_2 a = new n_2();

    public f1_2 g0(f_2 type) {
        throw new UnsupportedOperationException("Kotlin type system internals are not available");
    }

    public f_2 q0(f_2 type) {
        throw new UnsupportedOperationException("Kotlin type system internals are not available");
    }
}
