/*
 * Holds the fourteen child views of the election candidate detail layout under a LinearLayout
 * root: header and avatar images, name and text fields, a follow control made of several views,
 * and a biographies container. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks the children up one by one and builds the binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first id that was not found, so no binding
 * ever holds a null field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ItemElectionCandidateDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView header;
    @NonNull public final ShapeableImageView boarder;
    @NonNull public final AppCompatImageView avatar;
    @NonNull public final TextView name;
    @NonNull public final TextView profession;
    @NonNull public final TextView decelerate;
    /**
     * Typed as plain View, so any view kind under acton_follow satisfies the lookup; the same
     * holds for followBackground.
     */
    @NonNull public final View actonFollow;
    @NonNull public final View followBackground;
    @NonNull public final AppCompatImageView ivFollow;
    @NonNull public final TextView tvFollow;
    @NonNull public final TextView summary;
    @NonNull public final TextView about;
    @NonNull public final LinearLayout biographies;
    @NonNull public final TextView from;

    /**
     * The constructor is public, so code can build a binding from views it already holds, skipping
     * the id checks that bind does.
     */
    public ItemElectionCandidateDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView header, @NonNull ShapeableImageView boarder, @NonNull AppCompatImageView avatar, @NonNull TextView name, @NonNull TextView profession, @NonNull TextView decelerate, @NonNull View actonFollow, @NonNull View followBackground, @NonNull AppCompatImageView ivFollow, @NonNull TextView tvFollow, @NonNull TextView summary, @NonNull TextView about, @NonNull LinearLayout biographies, @NonNull TextView from) {
        this.rootView = rootView;
        this.header = header;
        this.boarder = boarder;
        this.avatar = avatar;
        this.name = name;
        this.profession = profession;
        this.decelerate = decelerate;
        this.actonFollow = actonFollow;
        this.followBackground = followBackground;
        this.ivFollow = ivFollow;
        this.tvFollow = tvFollow;
        this.summary = summary;
        this.about = about;
        this.biographies = biographies;
        this.from = from;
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
        // Inflates without attaching so layout params come from parent; attaching is then done by
        // hand, so passing true with a null parent fails.
        View root = inflater.inflate(R.layout.item_election_candidate_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionCandidateDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the lookup that failed. Lookups run in layout field order, header first and from
        // last, so when several views are missing the error names the earliest one in that order.
        missingId: {
            id = R.id.header;
            ImageView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missingId;
            id = R.id.boarder;
            ShapeableImageView boarder = ViewBindings.findChildViewById(rootView, id);
            if (boarder == null) break missingId;
            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missingId;
            id = R.id.profession;
            TextView profession = ViewBindings.findChildViewById(rootView, id);
            if (profession == null) break missingId;
            id = R.id.decelerate;
            TextView decelerate = ViewBindings.findChildViewById(rootView, id);
            if (decelerate == null) break missingId;
            id = R.id.acton_follow;
            View actonFollow = ViewBindings.findChildViewById(rootView, id);
            if (actonFollow == null) break missingId;
            id = R.id.follow_background;
            View followBackground = ViewBindings.findChildViewById(rootView, id);
            if (followBackground == null) break missingId;
            id = R.id.iv_follow;
            AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) break missingId;
            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) break missingId;
            id = R.id.summary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) break missingId;
            id = R.id.about;
            TextView about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) break missingId;
            id = R.id.biographies;
            // The biographies child must be a LinearLayout; a view of another type under that id
            // fails the assignment rather than returning null.
            LinearLayout biographies = ViewBindings.findChildViewById(rootView, id);
            if (biographies == null) break missingId;
            id = R.id.from;
            TextView from = ViewBindings.findChildViewById(rootView, id);
            if (from == null) break missingId;
            // Reached only after all fourteen lookups succeed. The cast needs the root itself to
            // be a LinearLayout, or it throws ClassCastException.
            return new ItemElectionCandidateDetailBinding((LinearLayout) rootView, header, boarder, avatar, name, profession, decelerate, actonFollow, followBackground, ivFollow, tvFollow, summary, about, biographies, from);
        }
        // For example, if name is missing, id equals R.id.name here, and the message reads
        // "Missing required view with ID: " followed by that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
