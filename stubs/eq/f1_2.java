// Stand-in for the Kotlin type system's type-parameter marker under its shrunk name (compiler internals, not served).
package eq;

public interface f1_2 {
}
