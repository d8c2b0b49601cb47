/*
 * Pairs a placement id with its election candidate source config.
 */
package app.ads.manager;

import source.ElectionCandidateSource;

public final class AdPlacementInfo {
    public ElectionCandidateSource adConfig;
    public String placementId;
}
