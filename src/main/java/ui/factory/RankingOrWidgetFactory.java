/*
 * Kotlin Function0 factory whose result depends on type: 0 builds a new HistoryRankingAdapter on
 * each call, and any other value returns the shared NewsRepository.INSTANCE.
 */
package ui.factory;

import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity;
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity;

import app.repository.NewsRepository;

import kotlin.jvm.functions.Function0;

public final class RankingOrWidgetFactory implements Function0 {

    /**
     * Fixed at construction; only 0 is told apart, so every other value takes the repository
     * branch.
     */
    public final int type;

    public RankingOrWidgetFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = HistoryTaskRankingListActivity.INITIAL_ID;
                return new HistoryRankingAdapter();
            default:
                int i2 = DeskWidgetQuickAddActivity.NO_SOURCE;
                return NewsRepository.INSTANCE;
        }
    }
}
