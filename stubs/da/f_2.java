// Stand-in for the transport runtime's (datatransport, not served) store-settings factory under its shrunk name: a holds the provider of the default settings.
package da;

public final class f_2 {
    public static final class a_2 {
        public static final y9.b_2<Object> a = e_2::new;
    }
}
