/*
 * Binds the item_election_candidate_h2h_mx layout, a LinearLayout holding three views of the same
 * custom type under the IDs view_mc, view_morena and view_pan. Both inflate overloads pass the new
 * root to bind. bind resolves the three IDs in that order and builds the holder when all are
 * present. Otherwise it throws with the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.widget.ElectionCandidateH2hMxSingleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ElectionCandidatesBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The three fields share one type, so they can be handled alike in code; which one is which
     * depends only on the ID each was bound from.
     */
    @NonNull public final ElectionCandidateH2hMxSingleView viewMc;
    @NonNull public final ElectionCandidateH2hMxSingleView viewMorena;
    @NonNull public final ElectionCandidateH2hMxSingleView viewPan;

    public ElectionCandidatesBinding(@NonNull LinearLayout rootView, @NonNull ElectionCandidateH2hMxSingleView viewMc, @NonNull ElectionCandidateH2hMxSingleView viewMorena, @NonNull ElectionCandidateH2hMxSingleView viewPan) {
        this.rootView = rootView;
        this.viewMc = viewMc;
        this.viewMorena = viewMorena;
        this.viewPan = viewPan;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElectionCandidatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElectionCandidatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater for layout params only, and the addView below runs
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_election_candidate_h2h_mx, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ElectionCandidatesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first missing ID ends the search. For example, if view_morena is absent,
            // view_pan is never looked up, and the error names view_morena even if view_pan is
            // missing too.
            id = R.id.view_mc;
            // The generic lookup casts to the custom view type, so a view of another class under
            // this ID throws ClassCastException rather than reaching the throw below.
            ElectionCandidateH2hMxSingleView viewMc = ViewBindings.findChildViewById(rootView, id);
            if (viewMc == null) break missingId;
            id = R.id.view_morena;
            ElectionCandidateH2hMxSingleView viewMorena = ViewBindings.findChildViewById(rootView, id);
            if (viewMorena == null) break missingId;
            id = R.id.view_pan;
            ElectionCandidateH2hMxSingleView viewPan = ViewBindings.findChildViewById(rootView, id);
            if (viewPan == null) break missingId;
            // The root must be a LinearLayout for this cast to succeed.
            return new ElectionCandidatesBinding((LinearLayout) rootView, viewMc, viewMorena, viewPan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
