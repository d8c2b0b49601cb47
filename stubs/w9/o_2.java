// Stand-in for the transport runtime (datatransport, not served) under its shrunk name: holds its clocks, scheduler, uploader and initializer; it sends nothing.
package w9;

public final class o_2 {
    public final ub.e_2 eventClock;
    public final c0.v_2 uptimeClock;
    public final ba.e_2 scheduler;
    public final ca.n_2 uploader;
    public final ca.q_2 initializer;

    public o_2(ub.e_2 eventClock, c0.v_2 uptimeClock, ba.e_2 scheduler, ca.n_2 uploader, ca.q_2 initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
