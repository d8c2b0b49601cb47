package app.splash;

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.splash.SplashActivity;

import app.repository.NewsRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchFactory implements Function0 {
    // Selects which value this factory supplies.
    public final int id;

    public SwitchFactory(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 returns the shared NewsRepository.INSTANCE and id 4 returns Unit. Ids 1, 2, 3 and
        // any other id build a new LoadingDialogFragment on every call.
        switch (this.id) {
            case 0:
                int zero = SplashActivity.ZERO;
                return NewsRepository.INSTANCE;
            case 1:
                return new LoadingDialogFragment();
            case 2:
                return new LoadingDialogFragment();
            case 3:
                return new LoadingDialogFragment();
            case 4:
                return Unit.INSTANCE;
            default:
                return new LoadingDialogFragment();
        }
    }
}
