// Stand-in for the transport runtime's (datatransport, not served) lazy package-name provider under its shrunk name: only handed to the event store.
package xo;

public final class a_2 {
}
