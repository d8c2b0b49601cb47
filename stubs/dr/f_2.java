// Stand-in for the Kotlin compiler's Name under its shrunk name (compiler internals, not served): an identifier, or a special name ("<...>") when u is set.
package dr;

public final class f_2 {
    public final boolean u;
    private final String name;

    private f_2(String name, boolean special) {
        this.name = name;
        this.u = special;
    }

    /** The name as text. */
    public String d() {
        return name;
    }

    /** An identifier name. */
    public static f_2 f(String name) {
        return new f_2(name, false);
    }

    /** Whether [name] may be an identifier: not empty, and none of the characters that names may not hold. */
    public static boolean g(String name) {
        if (name.isEmpty() || name.startsWith("<")) return false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.' || c == '/' || c == '\\') return false;
        }
        return true;
    }
}
