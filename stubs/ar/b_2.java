// Stand-in for a shrunk library lookup (not served under this name): a_2.c(id) answers a boolean setting, or null when it has none.
package ar;

public final class b_2 {
    public interface a_2 {
        Boolean c(int id);
    }
}
