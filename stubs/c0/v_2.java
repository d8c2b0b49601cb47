// Stand-in for the transport runtime's (datatransport, not served) uptime clock under its shrunk name: only created and handed to the runtime.
package c0;

public final class v_2 {
}
