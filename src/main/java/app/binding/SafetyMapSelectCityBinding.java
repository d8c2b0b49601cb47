/*
 * Binds the activity_safety_select_city layout: a LinearLayout root with a city-key input field
 * and a city list, both required. inflate builds the tree and hands it to bind, which throws
 * naming whichever required view it cannot find first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SafetyMapSelectCityBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText inputCityKey;
    @NonNull public final RecyclerView rvCityList;

    public SafetyMapSelectCityBinding(@NonNull LinearLayout rootView, @NonNull EditText inputCityKey, @NonNull RecyclerView rvCityList) {
        this.rootView = rootView;
        this.inputCityKey = inputCityKey;
        this.rvCityList = rvCityList;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists here; callers without a parent pass null and false.
     */
    @NonNull
    public static SafetyMapSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true, the parent must be non-null for the
        // addView call below.
        View root = inflater.inflate(R.layout.activity_safety_select_city, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SafetyMapSelectCityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.input_city_key;
            EditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
            // If the input field is missing, the list is never looked up and the message names
            // input_city_key.
            if (inputCityKey == null) break missingId;
            id = R.id.rv_city_list;
            RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
            if (rvCityList == null) break missingId;
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new SafetyMapSelectCityBinding((LinearLayout) rootView, inputCityKey, rvCityList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
