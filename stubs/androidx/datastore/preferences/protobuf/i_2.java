// Stand-in for a shrunk string helper that the release build left under datastore's protobuf package (not in the served library): j(first, second) joins them.
package androidx.datastore.preferences.protobuf;

public final class i_2 {
    public static String j(String first, Object second) {
        return first + second;
    }
}
