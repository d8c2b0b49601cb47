/*
 * Binds the dialog_clean_cache layout: a progress bar, a Lottie animation view and a tip text
 * inside a ConstraintLayout root. inflate builds the tree and bind resolves loading, lottie_view
 * and tip in that order, returning a holder with all three set or throwing NullPointerException
 * naming the first id it lacks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class CleanCacheBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * The ProgressBar under R.id.loading; this binding only references it and sets no visibility.
     */
    @NonNull public final ProgressBar loading;
    @NonNull public final LottieAnimationView lottieView;
    @NonNull public final TextView tip;

    public CleanCacheBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loading, @NonNull LottieAnimationView lottieView, @NonNull TextView tip) {
        this.rootView = rootView;
        this.loading = loading;
        this.lottieView = lottieView;
        this.tip = tip;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CleanCacheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CleanCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the dialog root as the returned view.
        View root = inflater.inflate(R.layout.dialog_clean_cache, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CleanCacheBinding bind(@NonNull View rootView) {
        int id;
        // Example: with loading and lottie_view present but tip missing, two lookups succeed, id
        // is R.id.tip at the break, and the message ends in id/tip.
        missingId: {
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) break missingId;
            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) break missingId;
            // The root must be a ConstraintLayout, or this cast throws.
            return new CleanCacheBinding((ConstraintLayout) rootView, loading, lottieView, tip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
