package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ItemElectionCandidateH2hBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    public ItemElectionCandidateH2hBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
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
        View root = inflater.inflate(R.layout.item_election_candidate_h2h, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionCandidateH2hBinding bind(@NonNull View rootView) {
        return new ItemElectionCandidateH2hBinding((LinearLayout) rootView);
    }
}
