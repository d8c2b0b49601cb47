// Stand-in for kotlin-stdlib's shrunk name (kotlin.text.e_2) for a regex match's group collection, whose group-by-index lambda a merged
// lambda runs: d is get(index); hands on to the served MatchGroupCollection.
package kotlin.text;

public final class e_2 {
    private final MatchGroupCollection groups;

    public e_2(MatchGroupCollection groups) {
        this.groups = groups;
    }

    public MatchGroup d(int index) {
        return groups.get(index);
    }
}
