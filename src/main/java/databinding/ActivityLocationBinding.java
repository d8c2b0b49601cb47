/*
 * Gives typed access to the activity_location layout: its LinearLayout root, two plain View
 * children and a RecyclerView. The inflate overloads inflate the layout and pass it to bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first id that
 * is missing, so a returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityLocationBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionClose;
    /**
     * Both actionClose and moreCityBtn are typed as plain View, so the layout may use any view
     * class for them.
     */
    @NonNull public final View moreCityBtn;
    @NonNull public final RecyclerView rvCityList;

    public ActivityLocationBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull View moreCityBtn, @NonNull RecyclerView rvCityList) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.moreCityBtn = moreCityBtn;
        this.rvCityList = rvCityList;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent supply layout parameters without attaching; the later
        // addView attaches only on request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.activity_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityLocationBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the break leaves it on the failing id. If
        // action_close and more_city_btn are found but rv_city_list is not, the exception names
        // rv_city_list.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.more_city_btn;
            View moreCityBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreCityBtn == null) break missingId;
            id = R.id.rv_city_list;
            RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
            if (rvCityList == null) break missingId;
            // The cast needs the layout's root element to be a LinearLayout.
            return new ActivityLocationBinding((LinearLayout) rootView, actionClose, moreCityBtn, rvCityList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
