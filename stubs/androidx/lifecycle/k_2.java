// Stand-in for lifecycle's shrunk Lifecycle / Lifecycle.Event names (androidx.lifecycle.k_2.a_2) that a merged runnable reads: the served events.
package androidx.lifecycle;

public final class k_2 {
    private k_2() {
    }

    public static final class a_2 {
        public static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
        public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;

        private a_2() {
        }
    }
}
