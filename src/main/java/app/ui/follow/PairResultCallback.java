package app.ui.follow;

import androidx.activity.result.ActivityResultCallback;

import kotlin.Pair;

/**
 * Takes a Pair of any type parameters, so any pair result fits.
 */
public final class PairResultCallback implements ActivityResultCallback<Pair<?, ?>> {

    // The result is received but not used.
    @Override
    public void onActivityResult(Pair<?, ?> pair) {
    }
}
