// Stand-in for the measurement SDK's (OMID, not served) ad session under its shrunk name: f = started, g = finished.
package pd;

public class k_2 {
    public boolean f;
    public boolean g;
}
