// Stand-in for a shrunk string helper that the release build left under datastore's protobuf package (not in the served library): c(value, prefix) joins them.
package androidx.datastore.preferences.protobuf;

public final class t0_2 {
    public static String c(Object value, String prefix) {
        return prefix + value;
    }
}
