// Stand-in for media3's codec audio renderer under its shrunk name (its audio sink listener is private to the served media3-exoplayer, and
// only merged cases that nothing creates name it): Y0 is the renderer's event dispatcher; b_2 its sink listener, this$0 the renderer.
package androidx.media3.exoplayer.audio;

public final class c_2 {
    public final a_2 Y0;

    public c_2(a_2 eventDispatcher) {
        this.Y0 = eventDispatcher;
    }

    public static final class b_2 {
        public final c_2 this$0;

        public b_2(c_2 renderer) {
            this.this$0 = renderer;
        }
    }
}
