// Stand-in for Glide's CustomTarget under its shrunk name (Glide is served, without these names): hands Glide's callbacks on to the shrunk ones the app overrides — d = ready, f = failed, i = cleared, c = started.
package r7;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import s7.b_2;

public abstract class c_2<T> extends CustomTarget<T> {
    public c_2() {
        super();
    }

    public c_2(int width, int height) {
        super(width, height);
    }

    public abstract void d(T resource, b_2<? super T> transition);

    public abstract void i(Drawable placeholder);

    public void f(Drawable errorDrawable) {
    }

    public void c(Drawable placeholder) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResourceReady(T resource, Transition<? super T> transition) {
        d(resource, transition instanceof b_2 ? (b_2<? super T>) transition : null);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        i(placeholder);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        f(errorDrawable);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        c(placeholder);
    }
}
