// Stand-in for the Optimobi ad mediation SDK's assist loader of a placement (the SDK's engine, not served here): it loads no ad, so when its time runs out there is nothing to stop.
package ads.waterfall;

public class AdAssistLoader {
    public final String logTag;

    public AdAssistLoader(String logTag) {
        this.logTag = logTag;
    }

    /** The assist load's time ran out. */
    public void onAssistTimeout() {
    }
}
