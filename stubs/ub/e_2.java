// Stand-in for the transport runtime's (datatransport, not served) wall clock under its shrunk name: only created and handed to the runtime.
package ub;

public final class e_2 {
}
