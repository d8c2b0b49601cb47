// Stand-in for the Kotlin type system's simple-type marker under its shrunk name (compiler internals, not served).
package yr;

public interface h_2 extends f_2 {
}
