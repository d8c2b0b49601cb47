// Stand-in for the transport runtime's (datatransport, not served) scheduler provider under its shrunk name.
package ba;

public interface d_2 extends y9.b_2<Object> {
}
