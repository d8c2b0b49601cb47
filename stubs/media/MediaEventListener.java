// Stand-in for an ExoPlayer media-source event listener under a readable package (the ad SDK's bundled player, which is never built here; media3
// is served under its own names): told of a load with the window and period it belongs to; its dispatcher holds them.
package media;

public interface MediaEventListener {
    void onLoadEvent(int windowIndex, Object periodId, LoadInfo loadInfo, LoadData loadData);

    final class EventDispatcher {
        public final int windowIndex;
        public final Object periodId;

        public EventDispatcher(int windowIndex, Object periodId) {
            this.windowIndex = windowIndex;
            this.periodId = periodId;
        }
    }
}
