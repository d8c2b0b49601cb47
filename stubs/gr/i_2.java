// Stand-in for the Kotlin type system's type-projection helper under its shrunk name (compiler internals, not served): unavailable here.
package gr;

public final class i_2 {
    public static Object e(Object type) {
        throw new UnsupportedOperationException("Kotlin type system internals are not available");
    }
}
