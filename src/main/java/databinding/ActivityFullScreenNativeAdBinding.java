/*
 * Gives typed access to the activity_full_screen_native_ad layout: its LinearLayout root and one
 * child with the id top. Both inflate overloads inflate the layout and pass it to bind. bind fails
 * with a NullPointerException naming the id top if that child is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityFullScreenNativeAdBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as plain View, so any view class with the id top satisfies the lookup.
     */
    @NonNull public final View top;

    public ActivityFullScreenNativeAdBinding(@NonNull LinearLayout rootView, @NonNull View top) {
        this.rootView = rootView;
        this.top = top;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters here; attaching is done by the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_full_screen_native_ad, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenNativeAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A missing top view breaks out of this block with id set to R.id.top, which the
            // message then turns into a resource name.
            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) break missingId;
            return new ActivityFullScreenNativeAdBinding((LinearLayout) rootView, top);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
