/*
 * Delivers a drawable to a callback, loading one first when none was supplied. Given a drawable it
 * calls back at once; otherwise it starts a Glide request for the news item's image and attaches a
 * listener built from the handler and callback, so the loaded result goes through them.
 */
package share.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function1;

public final class DrawableLoadTask implements Runnable {
    public final Drawable drawable;
    public final Function1 callback;
    public final Context context;
    public final NewsShareItem source;
    public final Handler handler;

    public DrawableLoadTask(Drawable drawable, Function1 callback, Context context, NewsShareItem source, Handler handler) {
        this.drawable = drawable;
        this.callback = callback;
        this.context = context;
        this.source = source;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Function1 function1 = callback;
        Drawable drawable = this.drawable;
        if (drawable != null) {
            function1.invoke(drawable);
            // On the load path run returns before the image arrives, since Glide's submit does not
            // wait for the result.
            return;
        }
        // No drawable given: load the news image at 500x500 instead
        Glide.with(context).as(Drawable.class).load(source.getNews().getImgUrl()).addListener(ShareItem.Companion.wrapAfterRun(new DispatchingClickAction(1, handler, callback))).submit(500, 500);
    }
}
