// Stand-in for the ad mediation SDK's registry of network adapters (the SDK is not served): no ad network is set up here, so no platform has an adapter and getAdapter answers null.
package adapter;

import bid.BidLossInfo;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import java.util.HashMap;
import java.util.Map;

public final class AdapterRegistry {
    /** A network adapter's bid notice URLs, filled from the ad's prices. */
    public interface Adapter {
        String getBidNUrl(String url, OptAdInfoInner ad, double price);

        String getBidBUrl(String url, OptAdInfoInner ad, double price);

        String getBidLUrl(String url, OptAdInfoInner ad, double winnerPrice, BidLossInfo lossInfo);
    }

    private static final Map<Integer, Adapter> adapters = new HashMap<>();

    private AdapterRegistry() {
    }

    /** The adapter of the given platform, or null when the platform has none. */
    public static synchronized Adapter getAdapter(int platformId) {
        return adapters.get(platformId);
    }
}
