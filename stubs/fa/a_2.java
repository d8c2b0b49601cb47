// Stand-in for the transport runtime's (datatransport, not served) clock under its shrunk name: b() is the time in ms.
package fa;

public interface a_2 {
    long b();
}
