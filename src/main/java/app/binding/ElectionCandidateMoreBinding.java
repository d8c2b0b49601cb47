/*
 * Wraps the activity_election_candidate_more layout, whose root must be a NestedScrollView, and
 * keeps a reference to its content_layout frame. The content_layout lookup happens in the
 * constructor through findViewById, so bind only casts the root and has no missing-ID branch. The
 * inflate overloads create the layout and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ElectionCandidateMoreBinding implements ViewBinding {
    @NonNull public final NestedScrollView rootView;
    @NonNull public final FrameLayout contentLayout;

    public ElectionCandidateMoreBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        // The frame is found with the view's own findViewById, which searches the whole subtree
        // under the scroll view.
        this.contentLayout = rootView.findViewById(R.id.content_layout);
    }

    @Override @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ElectionCandidateMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElectionCandidateMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_election_candidate_more, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ElectionCandidateMoreBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a NestedScrollView.
        return new ElectionCandidateMoreBinding((NestedScrollView) rootView);
    }
}
