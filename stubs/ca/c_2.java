// Stand-in for the transport runtime's (datatransport, not served) per-priority schedule under its shrunk name: the delay, the longest allowed delay (ms) and the flags an upload waits for.
package ca;

import java.util.Set;

public final class c_2 {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<e_2.b_2> flags;

    public c_2(long delta, long maxAllowedDelay, Set<e_2.b_2> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
