// Stand-in for the Kotlin type system's type-parameter helper under its shrunk name (compiler internals, not served): unavailable here.
package zr;

public final class c_2 {
    public static yr.f_2 f(eq.f1_2 typeParameter) {
        throw new UnsupportedOperationException("Kotlin type system internals are not available");
    }
}
