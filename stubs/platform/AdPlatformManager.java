// Stand-in for the ad mediation SDK's platform registry (the SDK is not served): the network platforms the mediation set up, by platform id; the stand-in mediation sets up none, so getPlatform answers null.
package platform;

import com.optimobi.ads.optActualAd.impl.AdPlatform;
import java.util.HashMap;
import java.util.Map;

public final class AdPlatformManager {
    private static final AdPlatformManager INSTANCE = new AdPlatformManager();

    private final Map<Integer, AdPlatform> platforms = new HashMap<>();

    private AdPlatformManager() {
    }

    public static AdPlatformManager getInstance() {
        return INSTANCE;
    }

    public synchronized AdPlatform getPlatform(int platformId) {
        return platforms.get(platformId);
    }
}
