/*
 * Binds one row of the election_candidate_item layout, keeping its LinearLayout root and six
 * children: a shaped image, an avatar image, a name text, a follow area built as a LinearLayout, a
 * flag view and a follow text. Both inflate overloads create the row and pass its root to bind.
 * bind resolves the six IDs in order, from boarder through follow_text. It returns the holder when
 * all six are found and otherwise throws with the resource name of the first missing one.
 */
package app.binding;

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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ElectionCandidateItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * boarder uses the ShapeableImageView type, so the view under that ID must be that Material
     * class or a subclass.
     */
    @NonNull public final ShapeableImageView boarder;
    @NonNull public final AppCompatImageView avatar;
    @NonNull public final TextView name;
    /**
     * actonFollow is a LinearLayout rather than a plain View, so callers can add or lay out
     * children of the follow area through this field.
     */
    @NonNull public final LinearLayout actonFollow;
    @NonNull public final View followFlg;
    @NonNull public final TextView followText;

    public ElectionCandidateItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView boarder, @NonNull AppCompatImageView avatar, @NonNull TextView name, @NonNull LinearLayout actonFollow, @NonNull View followFlg, @NonNull TextView followText) {
        this.rootView = rootView;
        this.boarder = boarder;
        this.avatar = avatar;
        this.name = name;
        this.actonFollow = actonFollow;
        this.followFlg = followFlg;
        this.followText = followText;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElectionCandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the row detached, and its root layout attributes are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElectionCandidateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with its parent only for layout params; the row is attached on
        // the next line when requested, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.election_candidate_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ElectionCandidateItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup. For example, if acton_follow is missing, boarder,
            // avatar and name are already found, follow_flg and follow_text are skipped, and the
            // message names acton_follow.
            id = R.id.boarder;
            ShapeableImageView boarder = ViewBindings.findChildViewById(rootView, id);
            if (boarder == null) break missingId;
            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missingId;
            id = R.id.acton_follow;
            // The generic lookup casts to LinearLayout, so a follow area of another type throws
            // ClassCastException instead of breaking to the throw.
            LinearLayout actonFollow = ViewBindings.findChildViewById(rootView, id);
            if (actonFollow == null) break missingId;
            id = R.id.follow_flg;
            View followFlg = ViewBindings.findChildViewById(rootView, id);
            if (followFlg == null) break missingId;
            id = R.id.follow_text;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) break missingId;
            // The root is cast without a check and must be a LinearLayout.
            return new ElectionCandidateItemBinding((LinearLayout) rootView, boarder, avatar, name, actonFollow, followFlg, followText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
