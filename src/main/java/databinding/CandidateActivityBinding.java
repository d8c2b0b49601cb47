package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

/**
 * Binds R.layout.activity_candidate, whose binding holds only its ConstraintLayout root. inflate
 * creates the tree and bind casts it.
 */
public final class CandidateActivityBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public CandidateActivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CandidateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CandidateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and attaching is handled on the next line.
        View root = inflater.inflate(R.layout.activity_candidate, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CandidateActivityBinding bind(@NonNull View rootView) {
        // Without lookups, the sole failure is a ClassCastException when rootView is not a
        // ConstraintLayout.
        return new CandidateActivityBinding((ConstraintLayout) rootView);
    }
}
