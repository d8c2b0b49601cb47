// Stand-in for the transport runtime's (datatransport, not served) uploader provider under its shrunk name.
package ca;

public interface o_2 extends y9.b_2<Object> {
}
