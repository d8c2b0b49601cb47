// Stand-in for the transport runtime's (datatransport, not served) event scheduler type under its shrunk name: nothing is ever scheduled here.
package ba;

public interface e_2 {
}
