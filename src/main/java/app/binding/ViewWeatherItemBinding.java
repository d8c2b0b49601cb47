/*
 * Holds typed references to the views of the view_weather_item layout: a LinearLayout root with a
 * colour card, an info block and several text views. inflate builds the layout and passes its root
 * to bind, which looks up each child by id in a fixed order and either builds the binding or
 * throws an exception naming the first id it could not find. The fields are final and set once in
 * the constructor, so a binding always refers to the view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ViewWeatherItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cardColor;
    @NonNull public final TextView colorUnit;
    @NonNull public final TextView index;
    @NonNull public final LinearLayout info;
    @NonNull public final TextView qaIcon;
    @NonNull public final TextView title;
    @NonNull public final TextView unit;

    public ViewWeatherItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardColor, @NonNull TextView colorUnit, @NonNull TextView index, @NonNull LinearLayout info, @NonNull TextView qaIcon, @NonNull TextView title, @NonNull TextView unit) {
        this.rootView = rootView;
        this.cardColor = cardColor;
        this.colorUnit = colorUnit;
        this.index = index;
        this.info = info;
        this.qaIcon = qaIcon;
        this.title = title;
        this.unit = unit;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWeatherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout params
        // from parent without adding it; the next line does the adding, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_weather_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewWeatherItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so when a check breaks out of this block, id
        // holds the first missing view's id; for example, a layout without unit leaves with id =
        // R.id.unit after the six earlier views were found.
        missingId: {
            id = R.id.card_color;
            CardView cardColor = ViewBindings.findChildViewById(rootView, id);
            if (cardColor == null) break missingId;
            id = R.id.color_unit;
            TextView colorUnit = ViewBindings.findChildViewById(rootView, id);
            if (colorUnit == null) break missingId;
            id = R.id.index;
            TextView index = ViewBindings.findChildViewById(rootView, id);
            if (index == null) break missingId;
            id = R.id.info;
            LinearLayout info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) break missingId;
            id = R.id.qa_icon;
            TextView qaIcon = ViewBindings.findChildViewById(rootView, id);
            if (qaIcon == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) break missingId;
            // The root is cast rather than looked up; a root that is not a LinearLayout fails here
            // with a ClassCastException.
            return new ViewWeatherItemBinding((LinearLayout) rootView, cardColor, colorUnit, index, info, qaIcon, title, unit);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
