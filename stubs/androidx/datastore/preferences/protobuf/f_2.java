// Stand-in for a shrunk string helper that the release build left under datastore's protobuf package (not in the served library): e(value, prefix, suffix) joins them.
package androidx.datastore.preferences.protobuf;

public final class f_2 {
    public static String e(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
