package share.image;

import android.os.Handler;
import android.os.Looper;

import common.DefaultFactory;

import kotlin.jvm.functions.Function0;

import ranking.RankingAdapter;

public final class ValueProvider implements Function0 {
    public final int kind;

    public ValueProvider(int providerIndex) {
        this.kind = providerIndex;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Each call creates a new Handler bound to the main looper.
                return new Handler(Looper.getMainLooper());

            case 1:
                return new RankingAdapter();

            case 2:
                return Boolean.TRUE;

            // Kinds above 2 and negative kinds fall through to here.
            default:
                return DefaultFactory.instance;
        }
    }
}
