/*
 * Wraps the inflated item_select_tag layout, a LinearLayout root holding three TextViews, each
 * exposed as a final field. Both inflate overloads end in bind, and bind can also be called
 * directly on a view that was inflated elsewhere. bind builds the object only after every child is
 * found, and otherwise it throws.
 */
package binding;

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

public final class ItemSelectTagBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTagTip;
    @NonNull public final TextView tvIndex;
    @NonNull public final TextView tvTag;

    public ItemSelectTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTagTip, @NonNull TextView tvIndex, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTagTip = tvTagTip;
        this.tvIndex = tvIndex;
        this.tvTag = tvTag;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the root still gets layout params from it.
        // When attachToParent is true, the parent must be non-null for the addView call on the
        // next line.
        View root = inflater.inflate(R.layout.item_select_tag, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemSelectTagBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the missing child. For
        // example, with tv_tag present but tv_index absent, the message ends with the tv_index
        // resource name, and tv_tag_tip is never searched.
        missingId: {
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) break missingId;
            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) break missingId;
            id = R.id.tv_tag_tip;
            TextView tvTagTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTagTip == null) break missingId;
            return new ItemSelectTagBinding((LinearLayout) rootView, tvTagTip, tvIndex, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
