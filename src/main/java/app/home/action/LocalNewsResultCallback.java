/*
 * Activity result callback that treats the result as a kotlin Pair and reads NorLocalFragment's
 * shared per-city map, whose entries pair an AtomicBoolean with a News item.
 */
package app.home.action;

import androidx.activity.result.ActivityResultCallback;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

public final class LocalNewsResultCallback implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object result) {
        // A non-Pair result throws ClassCastException here; a null result passes the cast.
        Pair pair = (Pair) result;
        HashMap<String, Pair<AtomicBoolean, News>> pendingNews = NorLocalFragment.pendingNewsByCity;
    }
}
