/*
 * Supplies a new LoadingDialogFragment on each invoke. The type chosen at construction selects a
 * branch, but type 0 and any other value produce the same plain fragment.
 */
package app.callbacks;

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.home.LocationGuideActivity;

import kotlin.jvm.functions.Function0;

public final class LoadingDialogFactory
        implements Function0 {
    public final int type;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new LoadingDialogFragment();
            default:
                int guideType = LocationGuideActivity.INITIAL_STATE;
                LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
                return loadingDialogFragment;
        }
    }

    public LoadingDialogFactory(int i) {
        this.type = i;
    }
}
