/*
 * Binds the item_local_follow_city layout, a city name text and a remove button under a
 * LinearLayout root. The root field and the constructor are private. Instances therefore come only
 * from bind, directly or through inflate, and the root is reached through getRoot.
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
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.R;

public final class ItemLocalFollowCityBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView cityName;
    @NonNull public final MaterialButton actionRemove;

    /**
     * Only bind calls this, after both children have resolved to non-null views.
     */
    private ItemLocalFollowCityBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName, @NonNull MaterialButton actionRemove) {
        this.rootView = rootView;
        this.cityName = cityName;
        this.actionRemove = actionRemove;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalFollowCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalFollowCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_local_follow_city, parent, false);
        // addView is called on parent, so attachToParent true needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemLocalFollowCityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // city_name is looked up before action_remove, so when both are absent the message
            // names city_name.
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.action_remove;
            MaterialButton actionRemove = ViewBindings.findChildViewById(rootView, id);
            if (actionRemove == null) break missingId;
            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ItemLocalFollowCityBinding((LinearLayout) rootView, cityName, actionRemove);
        }
        // The numeric id of the failed lookup becomes its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
