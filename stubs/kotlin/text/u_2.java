// Stand-in for Kotlin's StringsKt facade under its shrunk name (kotlin-stdlib is served without it): q = startsWith, R = trim; hands on to StringsKt.
package kotlin.text;

public final class u_2 {
    public static boolean q(String text, String prefix, boolean ignoreCase) {
        return text != null && StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static CharSequence R(CharSequence text) {
        return StringsKt.trim(text);
    }
}
