/*
 * Binds the location_setting layout to typed fields for its change, locate and search actions, two
 * RecyclerViews, their title labels and the current city label. The inflate overloads inflate the
 * layout and then call bind, which can also be given a view inflated elsewhere. bind checks eight
 * required children one after another and builds the binding only when all of them are present.
 * Otherwise it throws naming the first ID missing. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LocationSettingBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot. Every other field is a view found
     * under it.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView actionChange;
    @NonNull public final TextView actionLocate;
    @NonNull public final TextView actionSearch;
    /**
     * The two RecyclerViews are bound only as views. Their adapters and layout managers are not
     * set in this class.
     */
    @NonNull public final RecyclerView followCity;
    @NonNull public final TextView followTitle;
    @NonNull public final RecyclerView followedHistoryCity;
    @NonNull public final TextView history;
    @NonNull public final TextView tvCurCityName;

    public LocationSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView actionChange, @NonNull TextView actionLocate, @NonNull TextView actionSearch, @NonNull RecyclerView followCity, @NonNull TextView followTitle, @NonNull RecyclerView followedHistoryCity, @NonNull TextView history, @NonNull TextView tvCurCityName) {
        this.rootView = rootView;
        this.actionChange = actionChange;
        this.actionLocate = actionLocate;
        this.actionSearch = actionSearch;
        this.followCity = followCity;
        this.followTitle = followTitle;
        this.followedHistoryCity = followedHistoryCity;
        this.history = history;
        this.tvCurCityName = tvCurCityName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params. The
        // attach is a separate step.
        View root = inflater.inflate(R.layout.location_setting, parent, false);
        // A null parent combined with attachToParent true fails here, because addView is called
        // without a null check.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocationSettingBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being searched for, so whichever lookup breaks out, its ID is the
        // one reported. If followed_history_city were missing, the first five views would be found
        // and the error would name followed_history_city.
        missingId: {
            id = R.id.action_change;
            TextView actionChange = ViewBindings.findChildViewById(rootView, id);
            if (actionChange == null) break missingId;
            id = R.id.action_locate;
            TextView actionLocate = ViewBindings.findChildViewById(rootView, id);
            if (actionLocate == null) break missingId;
            id = R.id.action_search;
            TextView actionSearch = ViewBindings.findChildViewById(rootView, id);
            if (actionSearch == null) break missingId;
            id = R.id.follow_city;
            RecyclerView followCity = ViewBindings.findChildViewById(rootView, id);
            if (followCity == null) break missingId;
            id = R.id.follow_title;
            TextView followTitle = ViewBindings.findChildViewById(rootView, id);
            if (followTitle == null) break missingId;
            id = R.id.followed_history_city;
            RecyclerView followedHistoryCity = ViewBindings.findChildViewById(rootView, id);
            if (followedHistoryCity == null) break missingId;
            id = R.id.history;
            TextView history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) break missingId;
            id = R.id.tv_cur_city_name;
            TextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurCityName == null) break missingId;
            // Every child is present. The root cast throws ClassCastException if the layout root
            // is not a LinearLayout.
            return new LocationSettingBinding((LinearLayout) rootView, actionChange, actionLocate, actionSearch, followCity, followTitle, followedHistoryCity, history, tvCurCityName);
        }
        // Runs only after a break, and turns the failing numeric ID into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
