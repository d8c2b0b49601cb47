// Stand-in for a permission library's result callback under its shrunk name (not served): i = granted (with whether all were), e = denied (with whether for good); zza is the Google services provider step that a merged class implementing it answers.
package zc;

import java.util.ArrayList;

public interface c_2 {
    default void i(ArrayList<String> granted, boolean all) {
    }

    default void e(ArrayList<String> denied, boolean never) {
    }

    default Object zza() {
        return null;
    }
}
