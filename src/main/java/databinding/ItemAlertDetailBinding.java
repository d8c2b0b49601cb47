/*
 * Binds R.layout.item_alert_detail. bind finds three AppCompatTextViews (tv_desc, tv_location,
 * tv_time) under the LinearLayout root, and the binding exposes them with the root. inflate builds
 * that tree first, and a missing view stops binding with an exception that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemAlertDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatTextView tvDesc;
    @NonNull public final AppCompatTextView tvLocation;
    @NonNull public final AppCompatTextView tvTime;

    public ItemAlertDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvLocation = tvLocation;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlertDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, and addView attaches it only when attachToParent is true, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.item_alert_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemAlertDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run tv_desc, tv_location, tv_time. If tv_location is missing, the exception
        // names tv_location and tv_time is never searched.
        missingId: {
            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            id = R.id.tv_location;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_time;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemAlertDetailBinding((LinearLayout) rootView, tvDesc, tvLocation, tvTime);
        }
        // getResourceName gives the text name of the failing ID, and the NullPointerException
        // carries it so the missing view can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
