// Stand-in for Bigo Ads' BannerAdRequest (the Bigo SDK is not served): the slot to load.
package sg.bigo.ads.api;

public final class BannerAdRequest {
    final String slotId;

    BannerAdRequest(String slotId) {
        this.slotId = slotId;
    }

    public static final class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withAdSizes(AdSize... sizes) {
            return this;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(slotId);
        }
    }
}
