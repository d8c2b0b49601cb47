// Stand-in for a shared key-value store type under its shrunk name (library internals, not served); nothing calls members on it.
package fn;

public interface c_2 {
}
