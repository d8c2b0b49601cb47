/*
 * Wraps the location_form layout, exposing its two EditText inputs, one for latitude and one for
 * longitude. inflate inflates the layout and forwards it to bind. bind finds both inputs in order,
 * returns the binding, and throws naming the first input that is absent. The root must be a
 * LinearLayout for the final cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LocationForm implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText latitudeInput;
    @NonNull public final EditText longitudeInput;

    public LocationForm(@NonNull LinearLayout rootView, @NonNull EditText latitudeInput, @NonNull EditText longitudeInput) {
        this.rootView = rootView;
        this.latitudeInput = latitudeInput;
        this.longitudeInput = longitudeInput;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationForm inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationForm inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater. When it is true, the view is added by
        // hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.location_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LocationForm bind(@NonNull View rootView) {
        int id;
        // latitude_input is checked first. If both inputs are absent, only latitude_input is
        // named, because the lookup stops at the first miss.
        missingId: {
            id = R.id.latitude_input;
            EditText latitudeInput = ViewBindings.findChildViewById(rootView, id);
            if (latitudeInput == null) break missingId;
            id = R.id.longitude_input;
            EditText longitudeInput = ViewBindings.findChildViewById(rootView, id);
            if (longitudeInput == null) break missingId;
            // Both inputs exist at this point. The root is cast to LinearLayout, which throws if
            // the layout root is some other type.
            return new LocationForm((LinearLayout) rootView, latitudeInput, longitudeInput);
        }
        // id still holds the ID of the lookup that broke out, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
