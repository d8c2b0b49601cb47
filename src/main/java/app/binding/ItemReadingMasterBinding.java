/*
 * Binds the item_reading_master layout's three labels (remaining, status and title) to typed
 * fields. Only the three-argument inflate exists here, so callers always give a parent and say
 * whether to attach. That call inflates detached and hands the root to bind, which checks the
 * labels in order and throws on the first one missing.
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

public final class ItemReadingMasterBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvRemaining;
    @NonNull public final TextView tvStatus;
    @NonNull public final TextView tvTitle;

    public ItemReadingMasterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRemaining, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvRemaining = tvRemaining;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReadingMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_reading_master, parent, false);
        // When attachToParent is false, the returned root has no parent and the caller decides
        // where to add it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemReadingMasterBinding bind(@NonNull View rootView) {
        int id;
        // The checks run tv_remaining, tv_status, tv_title. If the first two exist and tv_title
        // does not, id ends as tv_title and the exception names it.
        missingId: {
            id = R.id.tv_remaining;
            TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvRemaining == null) break missingId;
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // This is reached only after all three labels were found, so each constructor argument
            // is non-null.
            return new ItemReadingMasterBinding((LinearLayout) rootView, tvRemaining, tvStatus, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
