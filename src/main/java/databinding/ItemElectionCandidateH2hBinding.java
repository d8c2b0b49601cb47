/*
 * Binds the item_election_candidate_h2h layout: a LinearLayout root holding a TextView tv_title
 * and a LinearLayout candidate_list. bind resolves tv_title, then candidate_list, and throws on
 * the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemElectionCandidateH2hBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    /**
     * Exposed as a LinearLayout container; this class adds no children to it and only holds the
     * reference.
     */
    @NonNull public final LinearLayout candidateList;

    public ItemElectionCandidateH2hBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout candidateList) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.candidateList = candidateList;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionCandidateH2hBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionCandidateH2hBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView lets the parent supply
        // layout params while keeping attachment explicit.
        View root = inflater.inflate(R.layout.item_election_candidate_h2h, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionCandidateH2hBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the failing ID. For example, if tv_title is found but
        // candidate_list is not, id is R.id.candidate_list and the message names it.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.candidate_list;
            // A view under candidate_list that is not a LinearLayout fails here by
            // ClassCastException, not by the null check.
            LinearLayout candidateList = ViewBindings.findChildViewById(rootView, id);
            if (candidateList == null) break missingId;
            return new ItemElectionCandidateH2hBinding((LinearLayout) rootView, tvTitle, candidateList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
