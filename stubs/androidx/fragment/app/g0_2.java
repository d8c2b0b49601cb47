// Stand-in for fragment's FragmentResultListener under its shrunk name (served without this name): the app's listeners implement f(result, requestKey), which onFragmentResult hands on to.
package androidx.fragment.app;

import android.os.Bundle;

public interface g0_2 extends FragmentResultListener {
    void f(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        f(result, requestKey);
    }
}
