/*
 * Function1 that takes a drawable, possibly null, and posts a DrawableLoadTask holding it and the
 * stored callback, context and source to the handler, then returns Unit.
 */
package share.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawablePoster implements Function1 {
    public final Handler handler;
    public final Function1 callback;
    public final Context context;
    public final NewsShareItem source;

    /**
     * Arguments bind in order to handler, callback, context and source, whatever the parameter
     * names suggest.
     */
    public DrawablePoster(Handler imageCache, Function1 folder, Context newsRepo, NewsShareItem preferences) {
        this.handler = imageCache;
        this.callback = folder;
        this.context = newsRepo;
        this.source = preferences;
    }

    @Override
    public final Object invoke(Object drawable) {
        Drawable p02 = (Drawable) drawable;
        handler.post(new DrawableLoadTask(p02, callback, context, source, handler));
        return Unit.INSTANCE;
    }
}
