// Stand-in for fragment-ktx's setFragmentResult under its shrunk name (served without this name): a(result, fragment, requestKey) hands the result to the fragment's parent FragmentManager.
package androidx.fragment.app;

import android.os.Bundle;

public final class v_2 {
    public static void a(Bundle result, Fragment fragment, String requestKey) {
        FragmentKt.setFragmentResult(fragment, requestKey, result);
    }
}
