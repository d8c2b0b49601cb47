// Stand-in for the Facebook SDK's version holder under its shrunk name (Facebook SDK not served): b() is the Graph API version path segment.
package s8;

public final class k_2 {
    public static String b() {
        return "v17.0";
    }
}
