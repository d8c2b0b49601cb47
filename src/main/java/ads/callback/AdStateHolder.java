package ads.callback;

import app.adtrack.InterstitialCallback;

/** What became of a full-screen ad asked to show: clicked, shown (from which network), failed, closed. */
public final class AdStateHolder implements InterstitialCallback {
    public boolean clicked;
    public boolean closed;
    public boolean failed;
    /** The network that showed the ad; 0 until shown, -1 when unknown. */
    public int shownPlatformId;

    @Override
    public void onClicked() {
        clicked = true;
    }

    @Override
    public void onClose() {
        closed = true;
    }

    @Override
    public void onShowFailed() {
        failed = true;
    }

    @Override
    public void onShown(int platformId) {
        shownPlatformId = platformId;
    }
}
