// Stand-in for the Kotlin type system's type-constructor marker under its shrunk name (compiler internals, not served).
package ur;

public interface f1_2 {
}
