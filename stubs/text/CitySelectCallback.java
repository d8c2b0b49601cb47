// Stand-in for a shrunk Kotlin string-template helper the release build left under this name (not served under it): appends a number and a suffix to a builder and returns the text.
package text;

public final class CitySelectCallback {
    private CitySelectCallback() {
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
