/*
 * Supplies objects on demand by kind. Kind 0 and any unknown kind return the NewsDb instance from
 * NewsDb.NewsDbProvider, resolved with the application context; kind 1 returns a new
 * LoadingDialogFragment.
 */
package app.notice;

import android.content.Context;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.db.NewsDb;
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;

import kotlin.jvm.functions.Function0;

public final class ModuleSupplier implements Function0 {
    public final int kind;

    public ModuleSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 1 builds a new fragment on every call, while the database kinds call getInstance
        // each time.
        switch (this.kind) {
            case 0: {
                NewsDb.NewsDbProvider databaseHolder = NewsDb.NewsDbProvider;
                Context context = NewsApplication.AppInstance.getContext();
                return databaseHolder.getInstance(context);
            }
            case 1:
                return new LoadingDialogFragment();
            default: {
                NewsDb.NewsDbProvider databaseHolder2 = NewsDb.NewsDbProvider;
                Context context2 = NewsApplication.AppInstance.getContext();
                return databaseHolder2.getInstance(context2);
            }
        }
    }
}
