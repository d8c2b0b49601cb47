/*
 * Gives typed, ready-made references to the views of the toolbar_post layout. Both inflate
 * overloads build the view tree and pass its root to bind, which finds each required child, stops
 * at the first one absent, and otherwise wraps them all in one instance whose fields never change;
 * bind also works alone on a tree inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ToolbarPostBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the given root to LinearLayout, so a root of another class
     * fails with ClassCastException instead of the missing-view error.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionBack;
    @NonNull public final ConstraintLayout clPost;
    @NonNull public final View postRedDot;
    @NonNull public final TextView tvTitle;

    public ToolbarPostBinding(@NonNull LinearLayout rootView, @NonNull View actionBack, @NonNull ConstraintLayout clPost, @NonNull View postRedDot, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.clPost = clPost;
        this.postRedDot = postRedDot;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
        // and the tree is added only on request below; when attachToParent is true, parent must be
        // non-null or the addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.toolbar_post, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ToolbarPostBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id naming exactly
        // the child that was absent; children are checked in field order and the first missing one
        // ends the search.
        missingId: {
            id = R.id.action_back;
            View actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.cl_post;
            ConstraintLayout clPost = ViewBindings.findChildViewById(rootView, id);
            if (clPost == null) break missingId;
            id = R.id.post_red_dot;
            View postRedDot = ViewBindings.findChildViewById(rootView, id);
            if (postRedDot == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            return new ToolbarPostBinding((LinearLayout) rootView, actionBack, clPost, postRedDot, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
