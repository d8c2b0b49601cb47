package app.callbacks;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.telrenia.android.localnews.ui.dialog.DeeplinkCrimeMapDialog;

import coroutines.CoroutineLauncher;
import is.Dispatchers;
import ns.MainDispatcher;
import ps.CoroutineDispatcher2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * This receives a throwable, does not inspect it, and always answers by launching a retry
 * coroutine.
 */
public final class DeeplinkLoadErrorHandler
        implements Function1 {
    public final int type;
    public final DeeplinkCrimeMapDialog dialog;

    @Override
    public final Object invoke(Object object) {
        Throwable throwable = (Throwable) object;
        DeeplinkCrimeMapDialog dialog = this.dialog;
        LifecycleCoroutineScopeImpl scope = androidx.lifecycle.v_2.a(dialog);
        CoroutineDispatcher2 coroutineDispatcher2 = Dispatchers.defaultDispatcher;
        // The coroutine runs on the main dispatcher in the scope returned for the dialog, so it is
        // tied to that dialog's lifecycle.
        CoroutineLauncher.launch(scope, MainDispatcher.dispatcher, null, new CrimeMapRetryCoroutine(type, dialog, null), 2);
        return Unit.INSTANCE;
    }

    public DeeplinkLoadErrorHandler(DeeplinkCrimeMapDialog deeplinkCrimeMapDialog, int i) {
        this.type = i;
        this.dialog = deeplinkCrimeMapDialog;
    }
}
