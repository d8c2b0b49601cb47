/*
 * Binds the load_video_insert layout, rooted at a LinearLayout, to a field for its adProgress
 * ProgressBar. inflate builds the tree and passes its root to bind, which throws naming
 * ad_progress if that child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LoadVideoInsertBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ProgressBar adProgress;

    public LoadVideoInsertBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar adProgress) {
        this.rootView = rootView;
        this.adProgress = adProgress;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadVideoInsertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadVideoInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root rather than the parent, while
        // a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.load_video_insert, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LoadVideoInsertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_progress;
            ProgressBar adProgress = ViewBindings.findChildViewById(rootView, id);
            if (adProgress == null) break missingId;
            // This line is reached only once ad_progress is found; a root other than a
            // LinearLayout throws ClassCastException.
            return new LoadVideoInsertBinding((LinearLayout) rootView, adProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
