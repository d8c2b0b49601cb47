/*
 * Function0 yielding a value chosen by kind: a new main-looper Handler for 0, a new
 * HistoryRankingAdapter for 1, Boolean.TRUE for 2, and the shared NewsRepository.INSTANCE for any
 * other kind.
 */
package share.image;

import android.os.Handler;
import android.os.Looper;

import app.repository.NewsRepository;

import kotlin.jvm.functions.Function0;

import ui.factory.HistoryRankingAdapter;

public final class ValueProvider implements Function0 {
    public final int kind;

    public ValueProvider(int providerIndex) {
        this.kind = providerIndex;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new Handler(Looper.getMainLooper());

            case 1:
                return new HistoryRankingAdapter();

            case 2:
                return Boolean.TRUE;

            default:
                return NewsRepository.INSTANCE;
        }
    }
}
