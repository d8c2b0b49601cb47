/*
 * Mutable holder pairing a placement id with its PlacementConfig.
 */
package ads.loader;

import ads.model.PlacementConfig;

public final class PlacementRequest {
    public String placementId;
    public PlacementConfig config;
}
