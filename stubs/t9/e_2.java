// Stand-in for the transport runtime's (datatransport, not served) event priority under its shrunk name.
package t9;

public enum e_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
