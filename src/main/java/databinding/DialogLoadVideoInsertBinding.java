/*
 * Binds the dialog_load_video_insert layout, which needs just one child, a progress bar. inflate
 * builds the tree and defers to bind, which resolves that id, casts the root to ConstraintLayout,
 * and throws with the id's resource name if the bar is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogLoadVideoInsertBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ProgressBar loadBar;

    public DialogLoadVideoInsertBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadBar) {
        this.rootView = rootView;
        this.loadBar = loadBar;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root comes back detached and its layout_ attributes are not resolved.
     */
    @NonNull
    public static DialogLoadVideoInsertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; addView runs only when attachToParent is true, and
     * requires a non-null parent.
     */
    @NonNull
    public static DialogLoadVideoInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_load_video_insert, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogLoadVideoInsertBinding bind(@NonNull View rootView) {
        // With only one lookup, a break always leaves id equal to R.id.load_bar.
        int id;
        missingId: {
            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) break missingId;
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new DialogLoadVideoInsertBinding((ConstraintLayout) rootView, loadBar);
        }
        // Converts the failing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
