package app.ads.params;

/**
 * The info of a loaded ad that a network adapter hands to the ad it loads for.
 */
public final class AdInfo {
}
