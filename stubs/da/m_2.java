// Stand-in for the transport runtime's (datatransport, not served) SQLite event store under its shrunk name: made from its clocks, settings, schema and name, it stores no event (nothing is ever sent).
package da;

public final class m_2 {
    public m_2(ub.e_2 wallClock, c0.v_2 uptimeClock, e_2 config, u_2 schema, xo.a_2 packageName) {
    }
}
