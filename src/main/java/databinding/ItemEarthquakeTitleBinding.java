/*
 * Binds the item_earthquake_title layout, a LinearLayout root that exposes one TextView, tv_time,
 * as a field.
 */
package databinding;

import android.widget.TextView;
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

public final class ItemEarthquakeTitleBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Always non-null once bind returns, since bind throws instead of passing on a missing view.
     */
    @NonNull public final TextView tvTime;

    public ItemEarthquakeTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEarthquakeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEarthquakeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching, if requested, happens on the
        // next line and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_earthquake_title, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemEarthquakeTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the error path can only report tv_time. A view under that ID
            // that is not a TextView fails by ClassCastException, not by the null check.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            return new ItemEarthquakeTitleBinding((LinearLayout) rootView, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
