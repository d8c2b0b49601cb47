// Stand-in for a shrunk string-building helper (strings.BuilderHelper) that the ad mediation's adapters call: appendAll appends the parts in order.
package strings;

public final class BuilderHelper {
    private BuilderHelper() {
    }

    public static void appendAll(StringBuilder builder, String first, String second, int third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
