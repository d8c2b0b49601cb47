/*
 * Creates values on demand by kind: a loading dialog for kind 0 and any unknown kind, a report
 * dialog for kind 1, Unit for kind 2, a widget click action string for kind 3, and a FontProvider
 * over a new FontSource for kind 4. Each dialog or provider is newly built on every call.
 */
package app.notice;

import android.content.Context;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.ui.dialog.CustomReportDialogFragment;
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;

import app.dispatch2.ReportCollector;
import app.font.FontProvider;
import app.font.FontSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SupplierFactory implements Function0 {
    public final int kind;

    public SupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LoadingDialogFragment();
            case 1:
                return new CustomReportDialogFragment();
            case 2:
                return Unit.INSTANCE;
            case 3: {
                Context context = NewsApplication.AppInstance.getContext();
                // The action is prefixed with the package name, so for package a.b the result is
                // a.b.WIDGET_CLICK_ACTION; this requires the application instance to return a
                // context.
                return context.getPackageName() + ".WIDGET_CLICK_ACTION";
            }
            case 4:
                return new FontProvider(new FontSource());
            default:
                return new LoadingDialogFragment();
        }
    }
}
