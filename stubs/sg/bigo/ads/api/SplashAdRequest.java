// Stand-in for Bigo Ads' SplashAdRequest (the Bigo SDK is not served): the slot to load.
package sg.bigo.ads.api;

public final class SplashAdRequest {
    final String slotId;

    SplashAdRequest(String slotId) {
        this.slotId = slotId;
    }

    public static final class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withAppLogo(int appLogo) {
            return this;
        }

        public Builder withAppName(String appName) {
            return this;
        }

        public SplashAdRequest build() {
            return new SplashAdRequest(slotId);
        }
    }
}
