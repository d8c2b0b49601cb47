// Stand-in for a Facebook SDK internal type under its shrunk name (Facebook SDK not served): only held in a field, never called.
package g6;

public final class e_2 {
}
