// Stand-in for the transport runtime's (datatransport, not served) Function under its shrunk name: apply maps a value to a result.
package t9;

public interface g_2<A, B> {
    B apply(A value);
}
