// Stand-in for a ranked list of a track-selection library internal (named only by media.track.SelectionComparator; not served): an entry holds
// an item and the item its rank.
package ranking;

public final class RankedList {
    private RankedList() {
    }

    public static final class Entry {
        public final Item item;

        public Entry(Item item) {
            this.item = item;
        }
    }

    public static final class Item {
        public final int rank;

        public Item(int rank) {
            this.rank = rank;
        }
    }
}
