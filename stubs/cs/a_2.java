// Stand-in for Kotlin's character helpers under their shrunk name (stdlib, served without these names): each hands on to java.lang.Character and String.
package cs;

import java.util.Locale;

public final class a_2 {
    /** Whether the character at [index] of [text] is upper case. */
    public static boolean b(int index, String text) {
        return Character.isUpperCase(text.charAt(index));
    }

    /** [text] in lower case, locale-independent. */
    public static String c(String text) {
        return text.toLowerCase(Locale.ROOT);
    }
}
