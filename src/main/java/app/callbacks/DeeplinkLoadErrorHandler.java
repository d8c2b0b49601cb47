/*
 * Called with a Throwable. It launches a CrimeMapRetryCoroutine, carrying the type and dialog, on
 * the main dispatcher inside the dialog's lifecycle scope. invoke returns Unit without waiting,
 * and the lifecycle scope cancels the launched work when the dialog's lifecycle is destroyed.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.telrenia.android.localnews.ui.dialog.DeeplinkCrimeMapDialog;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeeplinkLoadErrorHandler
        implements Function1 {
    public final int type;
    public final DeeplinkCrimeMapDialog dialog;

    @Override
    public final Object invoke(Object object) {
        Throwable throwable = (Throwable) object;
        DeeplinkCrimeMapDialog dialog = this.dialog;
        LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(dialog);
        CoroutineDispatcher coroutineDispatcher2 = Dispatchers.getDefault();
        CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, (s, c) -> new CrimeMapRetryCoroutine(type, dialog).run(c), 2);
        return Unit.INSTANCE;
    }

    public DeeplinkLoadErrorHandler(DeeplinkCrimeMapDialog deeplinkCrimeMapDialog, int i) {
        this.type = i;
        this.dialog = deeplinkCrimeMapDialog;
    }
}
