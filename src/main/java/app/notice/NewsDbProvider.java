/*
 * Returns the NewsDb instance from NewsDb.NewsDbProvider.getInstance, resolving the application
 * context on each invoke, the same as kind 0 of ModuleSupplier.
 */
package app.notice;

import android.content.Context;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.db.NewsDb;

import kotlin.jvm.functions.Function0;

public final class NewsDbProvider implements Function0 {
    @Override
    public final Object invoke() {
        NewsDb.NewsDbProvider databaseHolder = NewsDb.NewsDbProvider;
        Context context = NewsApplication.AppInstance.getContext();
        return databaseHolder.getInstance(context);
    }
}
