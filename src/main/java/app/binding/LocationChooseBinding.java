/*
 * Binds the dialog_location_choose layout to typed fields: a close card, two city rows and a name
 * label inside each row. Views come either from the inflate overloads, which inflate the layout
 * and hand the result to bind, or from a view the caller passes straight to bind. bind checks five
 * required children in order and throws on the first one it cannot find. The root has to be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class LocationChooseBinding implements ViewBinding {
    /**
     * The root of the inflated dialog, returned by getRoot. The two item rows and their labels are
     * found beneath it.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialCardView actionClose;
    @NonNull public final TextView cityName1;
    @NonNull public final TextView cityName2;
    @NonNull public final ConstraintLayout itemCity1;
    @NonNull public final ConstraintLayout itemCity2;

    public LocationChooseBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionClose, @NonNull TextView cityName1, @NonNull TextView cityName2, @NonNull ConstraintLayout itemCity1, @NonNull ConstraintLayout itemCity2) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.cityName1 = cityName1;
        this.cityName2 = cityName2;
        this.itemCity1 = itemCity1;
        this.itemCity2 = itemCity2;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params here. Attaching is
        // done manually below, so there is one path whatever the flag says.
        View root = inflater.inflate(R.layout.dialog_location_choose, parent, false);
        // A true flag with a null parent fails here, because addView is called on parent without a
        // null check.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocationChooseBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so when a lookup comes back null and breaks out, id
        // names that view. If item_city_2 were absent, the four earlier views would be found and
        // the error would report item_city_2.
        missingId: {
            id = R.id.action_close;
            MaterialCardView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.city_name_1;
            TextView cityName1 = ViewBindings.findChildViewById(rootView, id);
            if (cityName1 == null) break missingId;
            id = R.id.city_name_2;
            TextView cityName2 = ViewBindings.findChildViewById(rootView, id);
            if (cityName2 == null) break missingId;
            id = R.id.item_city_1;
            ConstraintLayout itemCity1 = ViewBindings.findChildViewById(rootView, id);
            if (itemCity1 == null) break missingId;
            id = R.id.item_city_2;
            ConstraintLayout itemCity2 = ViewBindings.findChildViewById(rootView, id);
            if (itemCity2 == null) break missingId;
            // The root is cast without a check, so a root of any type other than ConstraintLayout
            // throws ClassCastException here.
            return new LocationChooseBinding((ConstraintLayout) rootView, actionClose, cityName1, cityName2, itemCity1, itemCity2);
        }
        // Only runs after a break, and builds a message from the resource name of the ID that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
