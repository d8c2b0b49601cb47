// Stand-in for the transport runtime's (datatransport, not served) event store settings under its shrunk name: only created and handed to the store.
package da;

public final class e_2 {
}
