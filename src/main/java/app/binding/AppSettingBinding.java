/*
 * Holds typed references to the three MenuItemView rows of the app_setting layout under its
 * LinearLayout root. inflate creates the views and bind looks up the badge, city and location rows
 * in that order, so a layout missing several of them reports only the first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.MenuItemView;

public final class AppSettingBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * All three row fields share one type, so the constructor's argument order alone decides which
     * view lands in which field.
     */
    @NonNull public final MenuItemView badgeView;
    @NonNull public final MenuItemView cityItem;
    @NonNull public final MenuItemView itemLocation;

    public AppSettingBinding(@NonNull LinearLayout rootView, @NonNull MenuItemView badgeView, @NonNull MenuItemView cityItem, @NonNull MenuItemView itemLocation) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.cityItem = cityItem;
        this.itemLocation = itemLocation;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is decided on the next line, so
        // the returned view is this layout's root.
        View root = inflater.inflate(R.layout.app_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AppSettingBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block by break skips the return and falls through to the exception.
        missingId: {
            id = R.id.badge_view;
            MenuItemView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) break missingId;
            id = R.id.city_item;
            MenuItemView cityItem = ViewBindings.findChildViewById(rootView, id);
            if (cityItem == null) break missingId;
            id = R.id.item_location;
            MenuItemView itemLocation = ViewBindings.findChildViewById(rootView, id);
            if (itemLocation == null) break missingId;
            // The cast requires the app_setting root to be a LinearLayout.
            return new AppSettingBinding((LinearLayout) rootView, badgeView, cityItem, itemLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
