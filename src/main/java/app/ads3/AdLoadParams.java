/*
 * Mutable holder pairing an ad config with a placement id for one ad load.
 */
package app.ads3;

import model.AdConfig;

public final class AdLoadParams {
    public AdConfig config;
    public String placementId;
}
