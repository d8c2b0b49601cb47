// Stand-in for androidx.core's OneShotPreDrawListener under its shrunk name (served without this name): a(view, task) runs the task once, before the view's next draw.
package t0;

import android.view.View;
import androidx.core.view.OneShotPreDrawListener;

public final class v_2 {
    public static OneShotPreDrawListener a(View view, Runnable task) {
        return OneShotPreDrawListener.add(view, task);
    }
}
