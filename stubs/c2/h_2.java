// Stand-in for a shrunk media-player result type (c2.h_2) that a merged class's constructor names and ignores; declaration only.
package c2;

public final class h_2 {
    private h_2() {
    }
}
