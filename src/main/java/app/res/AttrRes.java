/*
 * Table of named int values that other code reads through static fields.
 */
package app.res;

public final class AttrRes {
    /**
     * The fields are static but not final, so they are not compile-time constants: each reader
     * loads the current value, and any class may reassign it.
     */
    public static int statusBarBackground = 2130969863;
    public static int alpha = 2130968635;
    public static int coordinatorLayoutStyle = 2130968983;
    public static int fontProviderAuthority = 2130969203;
    public static int fontProviderCerts = 2130969204;
    public static int fontProviderFetchStrategy = 2130969205;
    public static int fontProviderFetchTimeout = 2130969206;
    public static int fontProviderPackage = 2130969207;
    public static int fontProviderQuery = 2130969208;
    public static int keylines = 2130969330;
    public static int layout_anchor = 2130969348;
    public static int layout_anchorGravity = 2130969349;
    public static int layout_behavior = 2130969350;
    public static int layout_dodgeInsetEdges = 2130969399;
    public static int layout_insetEdge = 2130969412;
    public static int layout_keyline = 2130969418;
    /**
     * The values are not sorted; this font group interleaves with the earlier ones.
     */
    public static int font = 2130969196;
    public static int fontStyle = 2130969213;
    public static int fontVariationSettings = 2130969220;
    public static int fontWeight = 2130969221;
    public static int ttcIndex = 2130970084;
}
