// Stand-in for Glide's drawable cross-fade transition under a shrunk name (Glide is served, without this name): hands on to Glide's DrawableCrossFadeTransition with its default 300 ms, no cross-fade.
package transition;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;

public final class DiskResourceLoader implements Transition<Object> {
    private final DrawableCrossFadeTransition transition = new DrawableCrossFadeTransition(300, false);

    @Override
    public boolean transition(Object current, ViewAdapter adapter) {
        return current instanceof Drawable && transition.transition((Drawable) current, adapter);
    }
}
