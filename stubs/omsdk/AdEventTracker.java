// Stand-in for the open-measurement SDK's ad-event signals (OMID AdEvents; the SDK is not served): no measurement session runs here, so loaded and impression signals are only noted.
package omsdk;

public final class AdEventTracker {
    private final Object session;
    private boolean loaded;
    private boolean impressed;

    private AdEventTracker(Object session) {
        this.session = session;
    }

    /** Signals for the given ad session. */
    public static AdEventTracker create(Object session) {
        if (session == null) throw new IllegalArgumentException("Ad session is null");
        return new AdEventTracker(session);
    }

    /** The ad finished loading. */
    public void loaded() {
        loaded = true;
    }

    /** The ad was seen; an impression counts once. */
    public void impressionOccurred() {
        if (impressed) throw new IllegalStateException("Impression already occurred");
        impressed = true;
    }
}
