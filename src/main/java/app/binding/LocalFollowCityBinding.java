/*
 * Keeps typed references to the views of the local_follow_city layout so callers can reach them
 * without looking each one up again. Both inflate overloads inflate that layout and then call
 * bind, and bind also accepts a view that was inflated elsewhere. bind looks up eight required
 * children in a fixed order and builds the instance only when every one of them is found.
 * Otherwise it throws, naming the first ID it could not find. The root view must be a
 * LinearLayout, because bind casts it to one.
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

public final class LocalFollowCityBinding implements ViewBinding {
    /**
     * The inflated root itself, which getRoot returns. Every other field is a descendant found
     * under this view.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView actionSearch;
    @NonNull public final RecyclerView followCity;
    @NonNull public final TextView followTitle;
    @NonNull public final RecyclerView followedHistoryCity;
    @NonNull public final TextView history;
    @NonNull public final LinearLayout llLocation;
    @NonNull public final TextView tvCity;
    @NonNull public final TextView tvCurCityName;

    public LocalFollowCityBinding(@NonNull LinearLayout rootView, @NonNull TextView actionSearch, @NonNull RecyclerView followCity, @NonNull TextView followTitle, @NonNull RecyclerView followedHistoryCity, @NonNull TextView history, @NonNull LinearLayout llLocation, @NonNull TextView tvCity, @NonNull TextView tvCurCityName) {
        this.rootView = rootView;
        this.actionSearch = actionSearch;
        this.followCity = followCity;
        this.followTitle = followTitle;
        this.followedHistoryCity = followedHistoryCity;
        this.history = history;
        this.llLocation = llLocation;
        this.tvCity = tvCity;
        this.tvCurCityName = tvCurCityName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalFollowCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalFollowCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when the caller wants the view attached. The inflater only uses
        // parent to build layout params, and the attach happens separately on the next line.
        View root = inflater.inflate(R.layout.local_follow_city, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocalFollowCityBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the search, so after a break id still holds the ID
        // that was not found. For example, if follow_title is absent, action_search and
        // follow_city are found first, and the error names follow_title.
        missingId: {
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
            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) break missingId;
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.tv_cur_city_name;
            TextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurCityName == null) break missingId;
            // Reached only when all eight lookups succeed. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new LocalFollowCityBinding((LinearLayout) rootView, actionSearch, followCity, followTitle, followedHistoryCity, history, llLocation, tvCity, tvCurCityName);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
