// Stand-in for a media3-ui internal under its shrunk name (not public in the served media3-ui, and named only by media.track.SelectionComparator):
// b_2 is a ranked entry, ordered by a, then c, then d.
package androidx.media3.ui;

public final class d_2 {
    private d_2() {
    }

    public static final class b_2 {
        public final int a;
        public final Comparable<Object> c;
        public final Comparable<Object> d;

        public b_2(int a, Comparable<Object> c, Comparable<Object> d) {
            this.a = a;
            this.c = c;
            this.d = d;
        }
    }
}
