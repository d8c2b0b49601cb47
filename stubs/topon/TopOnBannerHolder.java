// Stand-in for the ad mediation SDK's TopOn (AnyThink) banner listener (the SDKs are not served): it holds the banner it listens for.
package topon;

public class TopOnBannerHolder {
    public final ToponBannerAd banner;

    public TopOnBannerHolder(ToponBannerAd banner) {
        this.banner = banner;
    }
}
