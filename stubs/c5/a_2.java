// Stand-in for a shrunk string-building helper (c5.a_2) that the ad mediation's code calls: k appends two parts and gives the text.
package c5;

public final class a_2 {
    private a_2() {
    }

    public static String k(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
