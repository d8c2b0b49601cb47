// Stand-in for the Optimobi ad mediation SDK's callback of one waterfall load (the SDK's engine, not served here): it only leads back to its loader, which ends loads with no fill.
package ads.waterfall;

public final class OptAdLoaderCallback {
    public final OptAdHolder outer;

    public OptAdLoaderCallback(OptAdHolder outer) {
        this.outer = outer;
    }
}
