// Stand-in for the Kotlin type system's inline-class type under its shrunk name (compiler internals, not served).
package ur;

public interface e0_2 extends yr.f_2 {
}
