// Stand-in for the TradPlus platform: the ad ids loaded so far of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.adapter.tradplus;

import com.optimobi.ads.optActualAd.impl.AdPlatform;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TradplusPlatform extends AdPlatform {
    private final Set<String> loadedAdIds = Collections.synchronizedSet(new HashSet<>());

    public void addLoadedAdId(String adId) {
        loadedAdIds.add(adId);
    }

    public boolean hasLoadedAdId(String adId) {
        return loadedAdIds.contains(adId);
    }

    public void removeLoadedAdId(String adId) {
        loadedAdIds.remove(adId);
    }
}
