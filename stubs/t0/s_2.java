// Stand-in for androidx.core's OnApplyWindowInsetsListener under its shrunk name (served without this name): the served callback is handed on to b(view, insets).
package t0;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface s_2 extends OnApplyWindowInsetsListener {
    a1_2 b(View view, a1_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return b(view, new a1_2(insets)).compat;
    }
}
