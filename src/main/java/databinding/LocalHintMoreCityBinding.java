/*
 * Binds the local_hint_more_city layout: a LinearLayout root with one TextView. The inflate
 * methods funnel into bind. bind requires action_manage_city to be present and otherwise throws a
 * NullPointerException that names it.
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

public final class LocalHintMoreCityBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView actionManageCity;

    public LocalHintMoreCityBinding(@NonNull LinearLayout rootView, @NonNull TextView actionManageCity) {
        this.rootView = rootView;
        this.actionManageCity = actionManageCity;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalHintMoreCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalHintMoreCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the returned View so it can be passed to bind.
        View root = inflater.inflate(R.layout.local_hint_more_city, parent, false);
        // parent must be non-null when attachToParent is true, otherwise this throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocalHintMoreCityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one lookup exists, so leaving the block always means action_manage_city is
            // absent.
            id = R.id.action_manage_city;
            TextView actionManageCity = ViewBindings.findChildViewById(rootView, id);
            if (actionManageCity == null) break missingId;
            // The cast requires the root to be a LinearLayout; another root throws
            // ClassCastException.
            return new LocalHintMoreCityBinding((LinearLayout) rootView, actionManageCity);
        }
        // getResourceName makes the message show the id's resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
