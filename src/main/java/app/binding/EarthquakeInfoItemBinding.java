/*
 * Keeps the content and label text views of the earthquake_info_item layout together with its
 * LinearLayout root. Inflation passes the new root to bind, which resolves content first and label
 * second. bind returns the holder only when both are found and otherwise throws with the resource
 * name of the first missing ID.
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

public final class EarthquakeInfoItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView content;
    @NonNull public final TextView label;

    public EarthquakeInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull TextView label) {
        this.rootView = rootView;
        this.content = content;
        this.label = label;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarthquakeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the result is detached, and its root layout attributes are not applied
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarthquakeInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.earthquake_info_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static EarthquakeInfoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters for the message only. If content and label are both absent, the error
            // names content, because the block breaks before label is tried.
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.label;
            // findChildViewById is generic, so assigning to TextView casts the found view; a view
            // of another type under this ID throws ClassCastException.
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) break missingId;
            return new EarthquakeInfoItemBinding((LinearLayout) rootView, content, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
