/*
 * Binds the item_missing_child layout: it finds an ImageView with ID iv_cover and four TextViews
 * with IDs tv_name, tv_desc, tv_location and tv_time under the root LinearLayout. inflate creates
 * the tree and defers to bind. bind checks the five IDs in sequence and throws for the first
 * absent one, so a returned binding always holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemMissingChildBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivCover;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvLocation;
    @NonNull public final TextView tvTime;

    public ItemMissingChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull TextView tvLocation, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.tvLocation = tvLocation;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMissingChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMissingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; parent only shapes its layout params. The addView
        // on the next line attaches it on request and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_missing_child, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemMissingChildBinding bind(@NonNull View rootView) {
        int id;
        // Lookups proceed iv_cover, tv_name, tv_desc, tv_location, tv_time. If a layout lacks only
        // tv_location, the first three succeed, id becomes tv_location, the break fires and
        // tv_time is never searched.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            // The root must be a LinearLayout for this cast. Any other root type throws
            // ClassCastException even after all five children were found.
            return new ItemMissingChildBinding((LinearLayout) rootView, ivCover, tvName, tvDesc, tvLocation, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
