// Stand-in for the transport runtime's (datatransport, not served) scheduler settings under their shrunk name.
package ca;

public final class e_2 {
    /** What a scheduled upload waits for. */
    public enum b_2 {
        DEVICE_IDLE
    }
}
