// Stand-in for a shrunk helper that the release build left under datastore's protobuf package (not in the served library): c(key, value) is a Bundle holding the one string.
package androidx.datastore.preferences.protobuf;

import android.os.Bundle;

public final class u0_2 {
    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
