// Stand-in for the Kotlin type system's context operations under their shrunk names (compiler internals, not served): no types exist here to work on, so they are unavailable.
package vr;

import ur.f1_2;
import yr.f_2;
import yr.h_2;

public final class b_2 {
    public static final class a_2 {
        public static Object q(f1_2 constructor) {
            throw new UnsupportedOperationException("Kotlin type system internals are not available");
        }

        public static boolean B(f1_2 constructor) {
            throw new UnsupportedOperationException("Kotlin type system internals are not available");
        }

        public static boolean G(f_2 type) {
            throw new UnsupportedOperationException("Kotlin type system internals are not available");
        }

        public static boolean E(f_2 type) {
            throw new UnsupportedOperationException("Kotlin type system internals are not available");
        }

        public static boolean H(h_2 type) {
            throw new UnsupportedOperationException("Kotlin type system internals are not available");
        }
    }
}
