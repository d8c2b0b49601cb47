// Stand-in for the transport runtime's (datatransport, not served) database schema manager under its shrunk name: only handed to the store.
package da;

public final class u_2 {
}
