// Stand-in for the Optimobi ad mediation SDK's statistics reporter (the SDK's engine, not served here): the SDK's own server can't be had, so the load and show records it would send are dropped.
package stats;

import com.optimobi.ads.ad.data.OptAdInfoInner;

public final class StatsReporter {
    private StatsReporter() {
    }

    public static void recordLoad(OptAdInfoInner adInfo, long durationMs, boolean loaded) {
    }

    public static void recordShow(OptAdInfoInner adInfo) {
    }
}
