/*
 * Binds the item_search_history layout's tv_key label to a typed field next to its LinearLayout
 * root. Both inflate overloads lead to bind. bind returns the binding when tv_key is present under
 * the root and otherwise throws an exception naming tv_key.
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

public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvKey;

    public ItemSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKey) {
        this.rootView = rootView;
        this.tvKey = tvKey;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then attaching separately keeps one code path for both
        // values of the flag, while still using the parent's layout parameters.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_key;
            TextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) break missingId;
            // The root view itself becomes the LinearLayout field; only tv_key is searched for.
            return new ItemSearchHistoryBinding((LinearLayout) rootView, tvKey);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
