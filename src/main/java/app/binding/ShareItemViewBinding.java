/*
 * Wraps the share-item layout: a ConstraintLayout root holding an image, a name label and a line
 * view. inflate builds the tree from R.layout.view_share_item and calls bind. bind looks up the
 * three children in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ShareItemViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView ivItem;
    @NonNull public final TextView tvName;
    @NonNull public final View vItemLine;

    public ShareItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivItem, @NonNull TextView tvName, @NonNull View vItemLine) {
        this.rootView = rootView;
        this.ivItem = ivItem;
        this.tvName = tvName;
        this.vItemLine = vItemLine;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that parent only supplies layout params; addView attaches
        // on request and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_share_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ShareItemViewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress; e.g. with iv_item present but tv_name
        // absent, the break leaves id = R.id.tv_name.
        missingId: {
            id = R.id.iv_item;
            ShapeableImageView ivItem = ViewBindings.findChildViewById(rootView, id);
            if (ivItem == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.v_item_line;
            View vItemLine = ViewBindings.findChildViewById(rootView, id);
            if (vItemLine == null) break missingId;
            // Reached only after all three views are found; the root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ShareItemViewBinding((ConstraintLayout) rootView, ivItem, tvName, vItemLine);
        }
        // Converts the failing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
