/*
 * Binds R.layout.dialog_comment_list_bottom, keeping three children under a LinearLayout root: the
 * CardView actionClose, the FrameLayout fly and the AppCompatTextView tvCommentCount. inflate
 * builds the tree and passes its root to bind. bind checks those three ids in order and either
 * returns an instance with all fields set or throws naming the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommentListBottomBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as CardView, so bind fails with ClassCastException if the view found under
     * action_close is a different class.
     */
    @NonNull public final CardView actionClose;
    @NonNull public final FrameLayout fly;
    @NonNull public final AppCompatTextView tvCommentCount;

    public CommentListBottomBinding(@NonNull LinearLayout rootView, @NonNull CardView actionClose, @NonNull FrameLayout fly, @NonNull AppCompatTextView tvCommentCount) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.fly = fly;
        this.tvCommentCount = tvCommentCount;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentListBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentListBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets this layout's root, and any attaching happens
        // afterwards.
        View root = inflater.inflate(R.layout.dialog_comment_list_bottom, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommentListBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_close;
            CardView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            // Example: if action_close resolves but fly does not, control breaks here,
            // tv_comment_count is never searched, and the exception names fly.
            id = R.id.fly;
            FrameLayout fly = ViewBindings.findChildViewById(rootView, id);
            if (fly == null) break missingId;
            id = R.id.tv_comment_count;
            AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) break missingId;
            // The root is cast only after all three views resolve.
            return new CommentListBottomBinding((LinearLayout) rootView, actionClose, fly, tvCommentCount);
        }
        // Executed only after a break, where id is the last id assigned, which is the one not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
