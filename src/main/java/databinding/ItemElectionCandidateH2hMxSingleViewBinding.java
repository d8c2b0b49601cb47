/*
 * Binds the item_election_candidate_h2h_mx_single_view layout: a LinearLayout root with two
 * ShapeableImageViews (avatar, boarder), a MaterialButton btn_follow, a ProgressBar pb, and four
 * TextViews for name, party name, votes and vote info. Types are written fully qualified instead
 * of imported. bind fetches the eight children in declaration order and stops at the first missing
 * ID, throwing a NullPointerException that names it. inflate only builds the tree and delegates to
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemElectionCandidateH2hMxSingleViewBinding implements ViewBinding {
    @NonNull public final android.widget.LinearLayout rootView;
    /**
     * avatar and boarder are both ShapeableImageView, so the layout must use that class or a
     * subclass for both IDs.
     */
    @NonNull public final com.google.android.material.imageview.ShapeableImageView avatar;
    @NonNull public final com.google.android.material.imageview.ShapeableImageView boarder;
    @NonNull public final com.google.android.material.button.MaterialButton btnFollow;
    @NonNull public final android.widget.ProgressBar pb;
    @NonNull public final android.widget.TextView tvName;
    @NonNull public final android.widget.TextView tvPartyName;
    @NonNull public final android.widget.TextView tvVotes;
    @NonNull public final android.widget.TextView tvVotesInfo;

    /**
     * Takes all eight children plus the root. bind passes them only after every lookup has
     * succeeded, so each field it supplies is non-null.
     */
    public ItemElectionCandidateH2hMxSingleViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.imageview.ShapeableImageView avatar, @NonNull com.google.android.material.imageview.ShapeableImageView boarder, @NonNull com.google.android.material.button.MaterialButton btnFollow, @NonNull android.widget.ProgressBar pb, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvPartyName, @NonNull android.widget.TextView tvVotes, @NonNull android.widget.TextView tvVotesInfo) {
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
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionCandidateH2hMxSingleViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached and with no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionCandidateH2hMxSingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_election_candidate_h2h_mx_single_view, parent, false);
        // A true flag with a null parent fails here, since addView is called without a check.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionCandidateH2hMxSingleViewBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups share one exit through the labelled block, and id is overwritten before
        // each one, so a break leaves the failing ID. For example, if avatar through tv_name
        // resolve but tv_party_name does not, id is R.id.tv_party_name. In that case the last two
        // views are never looked up, and the message names tv_party_name.
        missingId: {
            id = R.id.avatar;
            com.google.android.material.imageview.ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.boarder;
            com.google.android.material.imageview.ShapeableImageView boarder = ViewBindings.findChildViewById(rootView, id);
            if (boarder == null) break missingId;
            id = R.id.btn_follow;
            com.google.android.material.button.MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) break missingId;
            id = R.id.pb;
            android.widget.ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) break missingId;
            id = R.id.tv_name;
            android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_party_name;
            android.widget.TextView tvPartyName = ViewBindings.findChildViewById(rootView, id);
            if (tvPartyName == null) break missingId;
            id = R.id.tv_votes;
            android.widget.TextView tvVotes = ViewBindings.findChildViewById(rootView, id);
            if (tvVotes == null) break missingId;
            id = R.id.tv_votes_info;
            android.widget.TextView tvVotesInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvVotesInfo == null) break missingId;
            // Reached only when all eight lookups have succeeded. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ItemElectionCandidateH2hMxSingleViewBinding((android.widget.LinearLayout) rootView, avatar, boarder, btnFollow, pb, tvName, tvPartyName, tvVotes, tvVotesInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
