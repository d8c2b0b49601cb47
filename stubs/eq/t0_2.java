// Stand-in for the Kotlin type system's property descriptor under its shrunk name (compiler internals, not served): its visibility orders candidates.
package eq;

public interface t0_2 {
    Comparable<?> getVisibility();
}
