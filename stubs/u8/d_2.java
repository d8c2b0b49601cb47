// Stand-in for the Facebook SDK's cloud-bridge settings holder under its shrunk name (Facebook SDK not served): b is its log tag.
package u8;

public final class d_2 {
    public static final Object b = "CloudBridgeSettings";
}
