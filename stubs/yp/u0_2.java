// Stand-in for kotlin-reflect's JVM signature mapper under its shrunk name (internals, not served): unavailable here.
package yp;

public final class u0_2 {
    /** The JVM signature of a property descriptor; a() is its text. */
    public interface Signature {
        String a();
    }

    public static Signature b(eq.t0_2 property) {
        throw new UnsupportedOperationException("kotlin-reflect internals are not available");
    }
}
