package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemElectionCandidateDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View followBackground;
    @NonNull public final AppCompatImageView ivFollow;
    @NonNull public final TextView tvFollow;

    public ItemElectionCandidateDetailBinding(@NonNull LinearLayout rootView, @NonNull View followBackground, @NonNull AppCompatImageView ivFollow, @NonNull TextView tvFollow) {
        this.rootView = rootView;
        this.followBackground = followBackground;
        this.ivFollow = ivFollow;
        this.tvFollow = tvFollow;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionCandidateDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionCandidateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_election_candidate_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionCandidateDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.follow_background;
            View followBackground = ViewBindings.findChildViewById(rootView, id);
            if (followBackground == null) break missingId;
            id = R.id.iv_follow;
            AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) break missingId;
            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) break missingId;
            return new ItemElectionCandidateDetailBinding((LinearLayout) rootView, followBackground, ivFollow, tvFollow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
