// Stand-in for the TP ADX SDK's VAST configuration manager under an app package (the SDK is not served): it keeps the ad markups whose impression was reported; no tracker is fetched.
package app.dialog;

import java.util.ArrayList;
import java.util.List;

public final class VastConfigManager {
    private static final VastConfigManager INSTANCE = new VastConfigManager();
    private static final List<String> impressed = new ArrayList<>();

    private VastConfigManager() {
    }

    public static VastConfigManager getInstance() {
        return INSTANCE;
    }

    /** Notes that the ad with this markup was seen. */
    public static synchronized void onImpression(String markup) {
        if (markup != null) impressed.add(markup);
    }
}
