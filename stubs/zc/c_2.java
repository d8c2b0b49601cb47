// Stand-in for a permission library's result callback under its shrunk name (not served): i = granted (with whether all were), e = denied (with whether for good).
package zc;

import java.util.ArrayList;

public interface c_2 {
    default void i(ArrayList<String> granted, boolean all) {
    }

    default void e(ArrayList<String> denied, boolean never) {
    }
}
