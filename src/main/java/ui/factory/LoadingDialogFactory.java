/*
 * Kotlin Function0 factory that returns a new LoadingDialogFragment on each invoke, so no dialog
 * instance is reused between calls.
 */
package ui.factory;

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity;

import kotlin.jvm.functions.Function0;

public final class LoadingDialogFactory implements Function0 {

    @Override
    public final Object invoke() {
        int i = CurrentTaskRankingListActivity.INITIAL_ID;
        return new LoadingDialogFragment();
    }
}
