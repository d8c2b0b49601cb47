/*
 * Binds the item_comment_more_hint layout, a LinearLayout root with one TextView, more_hint.
 * inflate creates the layout and bind looks up the text view, returning a holder of both or
 * throwing if it is missing.
 */
package app.binding;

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

public final class ItemCommentMoreHintBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView moreHint;

    public ItemCommentMoreHintBinding(@NonNull LinearLayout rootView, @NonNull TextView moreHint) {
        this.rootView = rootView;
        this.moreHint = moreHint;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentMoreHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentMoreHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment_more_hint, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCommentMoreHintBinding bind(@NonNull View rootView) {
        // With a single required child, the lookup needs no labeled block; the id is held in a
        // variable that both the lookup and the error message use.
        int id = R.id.more_hint;
        TextView moreHint = ViewBindings.findChildViewById(rootView, id);
        if (moreHint == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only when moreHint was found, so both fields handed to the constructor are
        // non-null.
        return new ItemCommentMoreHintBinding((LinearLayout) rootView, moreHint);
    }
}
