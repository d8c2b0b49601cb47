/*
 * Binds the item_city layout: a LinearLayout root holding two TextViews found by the IDs tv_city
 * and tv_state. inflate builds the view tree and delegates to bind, which resolves each child in
 * order and fails fast on the first one that is absent.
 */
package databinding;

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

public final class ItemCityBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvCity;
    @NonNull public final TextView tvState;

    public ItemCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCity, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.tvCity = tvCity;
        this.tvState = tvState;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_city, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCityBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to the shared error path while id still
        // holds the ID that failed. For example, if tv_city resolves but tv_state does not, id is
        // R.id.tv_state and the message names it.
        missingId: {
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) break missingId;
            return new ItemCityBinding((LinearLayout) rootView, tvCity, tvState);
        }
        // Labels and variables live in separate namespaces, so this name does not clash with the
        // label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
