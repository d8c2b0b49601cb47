// Stand-in for the mediation SDK's pairing of an ad source with its state flags (the ad mediation SDK is not served here).
package source;

public final class AdSourceWrapper {
    public final AdSource source;
    public final int[] state;

    public AdSourceWrapper(AdSource source, int[] state) {
        this.source = source;
        this.state = state;
    }
}
