// Stand-in for the transport runtime's (datatransport, not served) schema provider under its shrunk name: get() gives the schema manager.
package da;

public interface v_2 extends y9.b_2<Object> {
}
