/*
 * Binds the dialog_news_tags layout, rooted in a LinearLayout, to a close view and a RecyclerView
 * of tags. inflate builds the tree and passes it to bind. bind resolves both ids in order and
 * fails on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogNewsTagsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as plain View, so the layout can use any widget with this id for closing without
     * breaking the binding.
     */
    @NonNull public final View actionClose;
    @NonNull public final RecyclerView tags;

    public DialogNewsTagsBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull RecyclerView tags) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.tags = tags;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root is returned detached and its layout_ attributes are not resolved.
     */
    @NonNull
    public static DialogNewsTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by an explicit addView after inflating with false, so the return value is
     * the layout root. Calling with attachToParent true and a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static DialogNewsTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_news_tags, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogNewsTagsBinding bind(@NonNull View rootView) {
        // A break from the block carries the id of the lookup that returned null.
        int id;
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.tags;
            RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) break missingId;
            // Requires a LinearLayout root; any other root type fails with ClassCastException.
            return new DialogNewsTagsBinding((LinearLayout) rootView, actionClose, tags);
        }
        // Example: action_close found, tags missing, so the message names tags.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
