// Stand-in for the transport runtime's (datatransport, not served) scheduler config under its shrunk name: a clock and the schedule of each priority.
package ca;

import java.util.Map;

public final class b_2 {
    public final fa.a_2 clock;
    public final Map<t9.e_2, c_2> values;

    public b_2(fa.a_2 clock, Map<t9.e_2, c_2> values) {
        this.clock = clock;
        this.values = values;
    }
}
