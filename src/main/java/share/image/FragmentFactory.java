package share.image;

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;

import app.repository.NewsRepository;

import kotlin.jvm.functions.Function0;

/**
 * Returns a new LoadingDialogFragment for kind 0 and for any unlisted kind. Kinds 1 and 2 return
 * the shared NewsRepository.INSTANCE.
 */
public final class FragmentFactory implements Function0 {
    public final int kind;

    public FragmentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new LoadingDialogFragment();

            case 1:
                return NewsRepository.INSTANCE;

            case 2:
                return NewsRepository.INSTANCE;

            default:
                return new LoadingDialogFragment();
        }
    }
}
