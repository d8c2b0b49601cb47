/*
 * Action run when the notice permission dialog finishes. If the dismiss flag is set, it launches a
 * ShowAdDelayDismissContinuation in the fragment's lifecycle scope; otherwise it closes the dialog
 * at once and tells the fragment.
 */
package app.splash;

import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog;

import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionDialogAction implements Function0 {
    public final NoticePermissionDialog dialog;
    public final boolean dismiss;
    public final WeatherCardFragment handler;

    public PermissionDialogAction(boolean dismiss, WeatherCardFragment handler, NoticePermissionDialog dialog) {
        this.dismiss = dismiss;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NoticePermissionDialog dialog = this.dialog;
        boolean dismiss = this.dismiss;
        WeatherCardFragment handler = this.handler;
        if (dismiss) {
            ShowAdDelayDismissContinuation job = new ShowAdDelayDismissContinuation(dialog, handler);
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(handler), null, null, job::invoke, 3);
        } else {
            // Allowing state loss lets the dismiss go through even after the fragment's state was
            // saved; the fragment is told only after the dialog is gone.
            dialog.dismissAllowingStateLoss();
            handler.onDialogDismissed();
        }
        return Unit.INSTANCE;
    }
}
