package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class ItemElectionCandidateH2hMxSingleViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialCardView avatar;
    @NonNull public final MaterialCardView boarder;
    @NonNull public final MaterialButton btnFollow;
    @NonNull public final ProgressBar pb;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvPartyName;
    @NonNull public final TextView tvVotes;
    @NonNull public final TextView tvVotesInfo;

    public ItemElectionCandidateH2hMxSingleViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView avatar, @NonNull MaterialCardView boarder, @NonNull MaterialButton btnFollow, @NonNull ProgressBar pb, @NonNull TextView tvName, @NonNull TextView tvPartyName, @NonNull TextView tvVotes, @NonNull TextView tvVotesInfo) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.boarder = boarder;
        this.btnFollow = btnFollow;
        this.pb = pb;
        this.tvName = tvName;
        this.tvPartyName = tvPartyName;
        this.tvVotes = tvVotes;
        this.tvVotesInfo = tvVotesInfo;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionCandidateH2hMxSingleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionCandidateH2hMxSingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_election_candidate_h2h_mx_single_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionCandidateH2hMxSingleViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar;
            MaterialCardView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.boarder;
            MaterialCardView boarder = ViewBindings.findChildViewById(rootView, id);
            if (boarder == null) break missingId;
            id = R.id.btn_follow;
            MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) break missingId;
            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_party_name;
            TextView tvPartyName = ViewBindings.findChildViewById(rootView, id);
            if (tvPartyName == null) break missingId;
            id = R.id.tv_votes;
            TextView tvVotes = ViewBindings.findChildViewById(rootView, id);
            if (tvVotes == null) break missingId;
            id = R.id.tv_votes_info;
            TextView tvVotesInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvVotesInfo == null) break missingId;
            return new ItemElectionCandidateH2hMxSingleViewBinding((LinearLayout) rootView, avatar, boarder, btnFollow, pb, tvName, tvPartyName, tvVotes, tvVotesInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
