// Stand-in for the transport runtime's (datatransport, not served) work initializer type under its shrunk name.
package ca;

public interface q_2 {
}
