// Stand-in for kotlin-reflect's internal error under its shrunk name (internals, not served).
package yp;

public class n0_2 extends Error {
    public n0_2(String message) {
        super(message);
    }
}
