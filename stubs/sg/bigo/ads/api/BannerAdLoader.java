// Stand-in for Bigo Ads' BannerAdLoader (the Bigo SDK is not served): every load reports no fill.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts a no-fill error via the main looper, unlike Bigo's loader, which can deliver ads.
 */
public final class BannerAdLoader {
    private final AdLoadListener listener;

    BannerAdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(new AdError(AdError.ERROR_CODE_NO_FILL, "no fill for slot " + request.slotId)));
        }
    }

    public static final class Builder {
        private AdLoadListener listener;

        public Builder withAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public BannerAdLoader build() {
            return new BannerAdLoader(listener);
        }
    }
}
