// Stand-in for the Kotlin type system's inline-class helper under its shrunk name (compiler internals, not served): unavailable here.
package gr;

public final class l_2 {
    public static yr.f_2 i(ur.e0_2 type) {
        throw new UnsupportedOperationException("Kotlin type system internals are not available");
    }
}
