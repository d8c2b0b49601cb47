/*
 * Binds the item_local_history_follow_city layout: a start icon, a city name and an add button
 * under a LinearLayout root. The constructor is private and the root field is reachable only
 * through getRoot, so bind is the one way to build an instance. The inflate overloads create the
 * view tree and pass it to bind.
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
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.R;

public final class ItemLocalHistoryFollowCityBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final AppCompatImageView iconStart;
    @NonNull public final TextView cityName;
    @NonNull public final MaterialButton actionAdd;

    /**
     * Only bind reaches this, after all three lookups have returned non-null views.
     */
    private ItemLocalHistoryFollowCityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconStart, @NonNull TextView cityName, @NonNull MaterialButton actionAdd) {
        this.rootView = rootView;
        this.iconStart = iconStart;
        this.cityName = cityName;
        this.actionAdd = actionAdd;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalHistoryFollowCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalHistoryFollowCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the inflater returns it; addView then attaches it,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_local_history_follow_city, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemLocalHistoryFollowCityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go icon_start, city_name, action_add; with icon_start present and city_name
            // missing, id is left at R.id.city_name and action_add is never searched.
            id = R.id.icon_start;
            AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) break missingId;
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.action_add;
            // action_add must resolve to a MaterialButton; a view of another class under that id
            // throws ClassCastException on this assignment.
            MaterialButton actionAdd = ViewBindings.findChildViewById(rootView, id);
            if (actionAdd == null) break missingId;
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ItemLocalHistoryFollowCityBinding((LinearLayout) rootView, iconStart, cityName, actionAdd);
        }
        // The message names the id of the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
