// Stand-in for the transport runtime's (datatransport, not served) work initializer provider under its shrunk name.
package ca;

public interface r_2 extends y9.b_2<Object> {
}
