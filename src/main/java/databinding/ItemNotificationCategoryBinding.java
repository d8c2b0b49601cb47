/*
 * Gives typed access to the item_notification_category layout, a LinearLayout row with a
 * SwitchCompat and a name label. Unlike the other bindings in this package it offers only the
 * three-argument inflate, so callers always pass the parent and attach flag explicitly. bind looks
 * up sw first, then tv_name, and throws naming whichever is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNotificationCategoryBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final SwitchCompat sw;
    @NonNull public final TextView tvName;

    public ItemNotificationCategoryBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat sw, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.sw = sw;
        this.tvName = tvName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding only when asked keeps one path into bind. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_notification_category, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNotificationCategoryBinding bind(@NonNull View rootView) {
        int id;
        // The two lookups share one exit. For example, a layout that has sw but lacks tv_name
        // reaches the throw with id equal to R.id.tv_name.
        missingId: {
            id = R.id.sw;
            SwitchCompat sw = ViewBindings.findChildViewById(rootView, id);
            if (sw == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            // The cast requires a LinearLayout at the top of the layout, or ClassCastException is
            // thrown.
            return new ItemNotificationCategoryBinding((LinearLayout) rootView, sw, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
