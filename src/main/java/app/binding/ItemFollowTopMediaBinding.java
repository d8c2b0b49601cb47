/*
 * Binds the item_follow_top_media layout: a LinearLayout root holding an AppCompatImageView,
 * source_icon, and a TextView, source_name. inflate creates the layout and bind looks up both
 * children, building the holder or throwing with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemFollowTopMediaBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView sourceIcon;
    @NonNull public final TextView sourceName;

    public ItemFollowTopMediaBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView sourceIcon, @NonNull TextView sourceName) {
        this.rootView = rootView;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowTopMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowTopMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters suited to
        // that parent; the optional addView then places it as the parent's last child.
        View root = inflater.inflate(R.layout.item_follow_top_media, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemFollowTopMediaBinding bind(@NonNull View rootView) {
        int id;
        // source_icon is checked before source_name, so a layout missing both reports source_icon.
        missingId: {
            id = R.id.source_icon;
            AppCompatImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) break missingId;
            id = R.id.source_name;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) break missingId;
            // Reached only after both lookups returned non-null, so the holder returned here has
            // no null child.
            return new ItemFollowTopMediaBinding((LinearLayout) rootView, sourceIcon, sourceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
