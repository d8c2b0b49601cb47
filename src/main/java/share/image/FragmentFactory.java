package share.image;

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;

import common.DefaultFactory;

import kotlin.jvm.functions.Function0;

/**
 * Returns a new LoadingDialogFragment for kind 0 and for any unlisted kind. Kinds 1 and 2 return
 * the shared DefaultFactory.instance.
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
                return DefaultFactory.instance;

            case 2:
                return DefaultFactory.instance;

            default:
                return new LoadingDialogFragment();
        }
    }
}
